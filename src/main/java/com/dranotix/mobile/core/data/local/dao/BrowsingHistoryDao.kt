package com.dranotix.mobile.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dranotix.mobile.core.data.local.entity.BrowsingHistory

@Dao
interface  BrowsingHistoryDao {
    /**
     * Only rows for this hmacId, newest first; each upsert refreshes the timestamp.
     */
    @Query("SELECT * FROM browsing_history WHERE hmacId = :hmacId ORDER BY timestamp DESC")
    suspend fun getHistoryForUser(hmacId: String): List<BrowsingHistory>

    /**
     * Returns the browsing history of every user, regardless of hmacId.
     */
    @Query("SELECT * FROM browsing_history")
    suspend fun getHistoryForAllUsers(): List<BrowsingHistory>


    /**
     * Replaces any stored row with the same discoveryId and hmacId, so it keeps the latest timestamp.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(item: BrowsingHistory)

    /**
     * A null hmacId matches no row in SQL, so passing null deletes nothing.
     */
    @Query("DELETE FROM browsing_history WHERE hmacId = :hmacId")
    suspend fun clearHistory(hmacId: String?)
}
