/*
 * Keeps the user's favorite count between sessions.
 */
package com.dranotix.mobile.foryou.data.favorites.local

interface UserFavoritesLocalDataSource {
    suspend fun getUserFavoriteSize(): Int

    suspend fun setUserFavoriteSize(size: Int)
}
