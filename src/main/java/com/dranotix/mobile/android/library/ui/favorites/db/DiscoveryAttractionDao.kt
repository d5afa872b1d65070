/*
 * Reads and writes two Room tables, saved discovery attractions and upcoming country event counts,
 * through one interface. Each insert replaces any row whose primary key already exists, so saving
 * the same attraction twice leaves one row holding the newer values. Attractions can be read once
 * as a list or as a Flow that emits again after each change to the table, and both reads sort by
 * name.
 */
package com.dranotix.mobile.android.library.ui.favorites.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DiscoveryAttractionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(discoveryAttractions: List<DiscoveryAttractionEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(discoveryAttraction: DiscoveryAttractionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(upcomingCountryEventCount: UpcomingCountryEventCount)

    @Query("DELETE FROM discovery_attractions")
    suspend fun deleteAllAttractions()

    @Query("DELETE FROM upcoming_country_event_counts")
    suspend fun deleteAllUpcomingCountryEvent()

    /**
     * This is neither suspend nor a Flow, so it runs on the calling thread, and Room rejects it on
     * the main thread because the builder does not allow main-thread queries.
     */
    @Query("SELECT * FROM discovery_attractions ORDER BY name")
    fun getAttractions(): List<DiscoveryAttractionEntity>

    @Query("DELETE FROM discovery_attractions WHERE id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM upcoming_country_event_counts WHERE id = :id")
    suspend fun deleteUpcomingCountryEvent(id: String)

    @Query("SELECT * FROM discovery_attractions ORDER BY name")
    fun getAllAttractions(): Flow<List<DiscoveryAttractionEntity>>

    @Query("SELECT * FROM upcoming_country_event_counts")
    fun getAllUpcomingCountryEventCount(): List<UpcomingCountryEventCount>

    @Query("SELECT * FROM discovery_attractions WHERE id = :id")
    fun findAttraction(id: String): DiscoveryAttractionEntity

    @Query("SELECT * FROM upcoming_country_event_counts WHERE id = :id")
    suspend fun findUpcomingCountryEventCount(id: String): UpcomingCountryEventCount
}
