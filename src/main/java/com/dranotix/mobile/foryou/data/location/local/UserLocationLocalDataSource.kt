/*
 * Reads and stores the user's location as a single string.
 */
package com.dranotix.mobile.foryou.data.location.local

interface UserLocationLocalDataSource {
    suspend fun getUserLocation(): String

    suspend fun setUserLocation(location: String)
}
