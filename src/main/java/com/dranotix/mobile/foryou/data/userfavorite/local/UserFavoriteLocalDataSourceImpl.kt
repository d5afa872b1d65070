/*
 * Implements the local favorites contract by passing each call straight to the Room DAO, with no
 * caching or mapping of its own.
 */
package com.dranotix.mobile.foryou.data.userfavorite.local

import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import javax.inject.Inject

class UserFavoriteLocalDataSourceImpl @Inject constructor(
    private val favoritesDao: ForYouFavoritesDao
) : UserFavoriteLocalDataSource {
    override suspend fun getFavorites(): List<ForYouFavorite> = favoritesDao.getFavorites()

    override suspend fun insertFavorite(favorite: ForYouFavorite) {
        favoritesDao.insertFavorite(favorite)
    }

    /**
     * Removes the rows of the favorite's entity (artist, venue or event id).
     */
    override suspend fun deleteFavorite(favorite: ForYouFavorite) {
        // Matches on entityId alone, so every row sharing that id is removed whatever its other
        // fields hold.
        favoritesDao.deleteFavorite(favorite.entityId)
    }

    override suspend fun clearAndInsertFavorites(favorites: List<ForYouFavorite>) {
        // The DAO runs the clear and the insert as one transaction.
        favoritesDao.clearAndInsertFavorites(favorites)
    }

    override suspend fun deleteAllFavorites() {
        favoritesDao.deleteAllFavorites()
    }
}
