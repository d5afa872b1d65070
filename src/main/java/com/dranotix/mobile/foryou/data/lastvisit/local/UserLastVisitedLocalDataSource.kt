/*
 * Reads and stores the Date of the user's most recent visit.
 */
package com.dranotix.mobile.foryou.data.lastvisit.local

import java.util.Date

interface UserLastVisitedLocalDataSource {
    suspend fun getUserLastVisitedTime(): Date

    suspend fun saveCurrentVisitedTime(date: Date)
}
