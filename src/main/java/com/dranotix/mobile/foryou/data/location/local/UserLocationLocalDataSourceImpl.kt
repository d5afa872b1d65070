/*
 * Keeps the For You location as one string in SharedPreferences, read and written under the same
 * key by both methods.
 */
package com.dranotix.mobile.foryou.data.location.local

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

class UserLocationLocalDataSourceImpl @Inject constructor(private val sharedPreferences: SharedPreferences) :
    UserLocationLocalDataSource {
    override suspend fun getUserLocation(): String {
        // Yields an empty string when no location has been saved.
        return sharedPreferences.getString("for_you_location", "") ?: ""
    }

    override suspend fun setUserLocation(location: String) {
        sharedPreferences.edit {
            putString(
                "for_you_location",
                location
            )
        }
    }
}
