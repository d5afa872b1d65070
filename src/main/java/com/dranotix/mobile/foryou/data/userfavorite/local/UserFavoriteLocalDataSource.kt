/*
 * Contract for the on-device store of the user's favorites, letting callers read, edit or fully
 * replace the saved set.
 */
package com.dranotix.mobile.foryou.data.userfavorite.local

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite

interface UserFavoriteLocalDataSource {
    suspend fun getFavorites(): List<ForYouFavorite>

    suspend fun insertFavorite(favorite: ForYouFavorite)

    suspend fun deleteFavorite(favorite: ForYouFavorite)

    suspend fun clearAndInsertFavorites(favorites: List<ForYouFavorite>)

    suspend fun deleteAllFavorites()
}
