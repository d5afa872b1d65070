/*
 * Room DAO for for_you_events, one table shared by four For You sections, each marked by its own
 * boolean flag. Readers filter on one flag and sort by eventDate, earliest first. Each
 * clear-and-insert method deletes the rows carrying its flag and inserts the new list in one
 * transaction. Other sections are left alone unless their rows carry that flag too.
 */
package com.dranotix.mobile.foryou.data.event.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent

@Dao
interface ForYouEventsDao {

    /**
     * REPLACE swaps out a whole clashing row, flags included. If an event stored for one section
     * clashes with one inserted for another, only the newer row and its flags remain.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvents(events: List<ForYouEvent>)

    /**
     * The delete and the insert commit together, so a reader never sees the section empty between
     * them.
     */
    @Transaction
    suspend fun clearAndInsertEventsFromPopularSubgenre(events: List<ForYouEvent>) {
        deleteSubgenreUpcomingEvents()
        insertEvents(events)
    }

    @Transaction
    suspend fun clearAndInsertEventsFromFavoriteAndSimilarArtists(events: List<ForYouEvent>) {
        deleteEventsFromFavoriteAndSimilarArtists()
        insertEvents(events)
    }

    @Transaction
    suspend fun clearAndInsertFavoriteEvents(events: List<ForYouEvent>) {
        deleteFavoriteEvents()
        insertEvents(events)
    }

    @Transaction
    suspend fun clearAndInsertSaleEvents(events: List<ForYouEvent>) {
        deleteSalesEvents()
        insertEvents(events)
    }

    @Query("SELECT * from for_you_events")
    suspend fun getEvents(): List<ForYouEvent>

    @Query("SELECT * from for_you_events where isMostPopularSubgenreUpcomingEvent = 1 ORDER BY eventDate ASC")
    suspend fun getUpcomingEventsInPopularSubGeneres(): List<ForYouEvent>

    @Query("SELECT * from for_you_events where isUpcomingFavoriteSimilarAttractionEvent = 1 ORDER BY eventDate ASC")
    suspend fun getUpcomingEventsFromFavoritesAndSimilarAttractions(): List<ForYouEvent>

    @Query("SELECT * from for_you_events where isFavoriteEvent = 1 ORDER BY eventDate ASC")
    suspend fun getFavoriteEvents(): List<ForYouEvent>

    @Query("SELECT * from for_you_events where isUpcomingOnSaleEvent = 1 ORDER BY eventDate ASC")
    suspend fun getUpcomingEventsWithOnSales(): List<ForYouEvent>

    @Query("DELETE from for_you_events")
    suspend fun deleteAllEvents()

    @Query("DELETE from for_you_events where isMostPopularSubgenreUpcomingEvent = 1")
    suspend fun deleteSubgenreUpcomingEvents()

    @Query("DELETE from for_you_events where isUpcomingFavoriteSimilarAttractionEvent = 1")
    suspend fun deleteEventsFromFavoriteAndSimilarArtists()

    @Query("DELETE from for_you_events where isFavoriteEvent = 1")
    suspend fun deleteFavoriteEvents()

    @Query("DELETE from for_you_events where isUpcomingOnSaleEvent = 1")
    suspend fun deleteSalesEvents()
}
