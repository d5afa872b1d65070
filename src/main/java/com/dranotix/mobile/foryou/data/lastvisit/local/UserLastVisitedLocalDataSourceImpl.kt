/*
 * Keeps the last visit time in shared preferences as epoch milliseconds under one key, so a saved
 * Date reads back with millisecond precision.
 */
package com.dranotix.mobile.foryou.data.lastvisit.local

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.Date
import javax.inject.Inject

class UserLastVisitedLocalDataSourceImpl @Inject constructor(private val sharedPreferences: SharedPreferences) :
    UserLastVisitedLocalDataSource {
    override suspend fun getUserLastVisitedTime(): Date {
        // Yields the epoch (time 0) until a visit has been saved.
        return Date(sharedPreferences.getLong("for_you_last_visited", 0L))
    }

    override suspend fun saveCurrentVisitedTime(date: Date) {
        // With its default arguments, edit applies the change asynchronously instead of
        // committing, so this returns before the write reaches disk.
        sharedPreferences.edit {
            putLong(
                "for_you_last_visited",
                date.time
            )
        }
    }
}
