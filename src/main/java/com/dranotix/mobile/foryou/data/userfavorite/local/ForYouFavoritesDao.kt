/*
 * Room access object for the for_you_favorites table, offering upserts, a full replace, a
 * membership check by entity_id, and deletes by id or of every row.
 */
package com.dranotix.mobile.foryou.data.userfavorite.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite

@Dao
interface ForYouFavoritesDao {

    /**
     * REPLACE makes an insert whose key already exists overwrite that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorites(favorites: List<ForYouFavorite>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(favorites: ForYouFavorite)

    /**
     * Runs the delete and the insert in one transaction, so readers never see the empty table
     * between them, and a failed insert rolls back the delete.
     */
    @Transaction
    suspend fun clearAndInsertFavorites(favorites: List<ForYouFavorite>) {
        deleteAllFavorites()
        insertFavorites(favorites)
    }

    @Query("SELECT * from for_you_favorites")
    suspend fun getFavorites(): List<ForYouFavorite>

    /**
     * True when at least one row has the given entity_id.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM for_you_favorites WHERE entity_id = :id)")
    suspend fun isFavorite(id: String): Boolean

    @Query("DELETE from for_you_favorites WHERE entity_id = :entityID")
    suspend fun deleteFavorite(entityID: String)

    @Query("DELETE from for_you_favorites")
    suspend fun deleteAllFavorites()
}
