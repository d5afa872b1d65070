/*
 * Room DAO for for_you_attractions. One table holds both favorites and similar attractions, told
 * apart by two flags. The clear-and-insert methods replace one group at a time inside a
 * transaction.
 */
package com.dranotix.mobile.foryou.data.attraction.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction

@Dao
interface ForYouAttractionsDao {

    /**
     * REPLACE removes any row that clashes on id or on the unique name-id-dateAdded index. For
     * example, inserting a similar attraction whose id is already a stored favorite overwrites
     * that favorite row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAttractions(attractions: List<ForYouAttraction>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAttraction(attraction: ForYouAttraction): Long

    @Delete
    suspend fun deleteAttraction(attraction: ForYouAttraction): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAttraction(attraction: ForYouAttraction)

    @Transaction
    suspend fun clearAndInsertFavoriteAttractions(attractions: List<ForYouAttraction>) {
        deleteFavoriteAttractions()
        insertAttractions(attractions)
    }

    @Transaction
    suspend fun clearAndInsertSimilarAttractions(attractions: List<ForYouAttraction>) {
        deleteSimilarAttractions()
        insertAttractions(attractions)
    }

    @Query("SELECT * from for_you_attractions")
    suspend fun getAttractions(): List<ForYouAttraction>

    /**
     * A row with both flags set is returned by neither getter. Yet deleteFavoriteAttractions and
     * deleteSimilarAttractions each remove it.
     */
    @Query("SELECT * from for_you_attractions where isFavoriteAttraction = 1 and isSimilarAttraction = 0")
    suspend fun getFavoriteAttractions(): List<ForYouAttraction>

    @Query("SELECT * from for_you_attractions where isFavoriteAttraction = 0 and isSimilarAttraction = 1")
    suspend fun getSimilarAttractions(): List<ForYouAttraction>

    @Query("DELETE from for_you_attractions")
    suspend fun deleteAllAttractions()

    @Query("DELETE from for_you_attractions where isFavoriteAttraction = 1")
    suspend fun deleteFavoriteAttractions()

    @Query("DELETE from for_you_attractions where isSimilarAttraction = 1")
    suspend fun deleteSimilarAttractions()
}
