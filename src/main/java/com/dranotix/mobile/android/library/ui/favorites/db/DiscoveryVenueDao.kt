/*
 * Gives Room access to the saved venues table in the same way as the attraction DAO. Inserts
 * replace rows with the same key, and reads come sorted by name, either once or as a Flow that
 * emits after each change.
 */
package com.dranotix.mobile.android.library.ui.favorites.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DiscoveryVenueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(discoveryVenues: List<DiscoveryVenueEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(discoveryVenue: DiscoveryVenueEntity)

    @Query("DELETE FROM discovery_venues")
    suspend fun deleteAllVenues()

    @Query("SELECT * FROM discovery_venues ORDER BY name")
    fun getVenues(): List<DiscoveryVenueEntity>

    /**
     * A null id compares as SQL NULL, which matches no row, so nothing is deleted.
     */
    @Query("DELETE FROM discovery_venues WHERE id = :id")
    suspend fun delete(id: String?)

    @Query("SELECT * FROM discovery_venues ORDER BY name")
    fun getAllVenues(): Flow<List<DiscoveryVenueEntity>>

    @Query("SELECT * FROM discovery_venues WHERE id = :id")
    fun findVenue(id: String): DiscoveryVenueEntity?
}
