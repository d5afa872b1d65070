/*
 * Stores the favorite count as an int under one key in the singleton For You SharedPreferences
 * from ForYouDatabaseModule.
 */
package com.dranotix.mobile.foryou.data.favorites.local

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject

class UserFavoritesLocalDataSourceImpl @Inject constructor(private val sharedPreferences: SharedPreferences) :
    UserFavoritesLocalDataSource {
    override suspend fun getUserFavoriteSize(): Int {
        // Yields 0 until a favorite count has been saved.
        return sharedPreferences.getInt("for_you_favorite_size", 0)
    }

    override suspend fun setUserFavoriteSize(size: Int) {
        // edit applies the change asynchronously: a following read sees the new value at once,
        // while the disk write finishes in the background.
        sharedPreferences.edit {
            putInt(
                "for_you_favorite_size",
                size
            )
        }
    }
}
