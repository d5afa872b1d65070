/*
 * Implements EventLocalDataSource by passing each call to ForYouEventsDao. Section filtering,
 * ordering by eventDate and the delete-then-insert transactions all live in the DAO.
 */
package com.dranotix.mobile.foryou.data.event.local

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import javax.inject.Inject

class EventLocalDataSourceImpl @Inject constructor(
    private val forYouEventsDao: ForYouEventsDao
) : EventLocalDataSource {
    /**
     * Reads only rows with isMostPopularSubgenreUpcomingEvent set.
     */
    override suspend fun getUpcomingEventsInPopularSubGeneres(): List<ForYouEvent> =
        forYouEventsDao.getUpcomingEventsInPopularSubGeneres()

    override suspend fun getUpcomingEventsFromFavoritesAndSimilarAttractions(): List<ForYouEvent> =
        forYouEventsDao.getUpcomingEventsFromFavoritesAndSimilarAttractions()

    override suspend fun getFavoriteEvents(): List<ForYouEvent> =
        forYouEventsDao.getFavoriteEvents()

    override suspend fun getUpcomingEventsWithOnSales(): List<ForYouEvent> =
        forYouEventsDao.getUpcomingEventsWithOnSales()

    /**
     * Deletes every row flagged as a popular-subgenre event, including rows that also carry
     * another section's flag, and then inserts the list.
     */
    override suspend fun clearAndInsertEventsFromPopularSubgenre(events: List<ForYouEvent>) {
        forYouEventsDao.clearAndInsertEventsFromPopularSubgenre(events)
    }

    override suspend fun clearAndInsertEventsFromFavoriteAndSimilarArtists(events: List<ForYouEvent>) {
        forYouEventsDao.clearAndInsertEventsFromFavoriteAndSimilarArtists(events)
    }

    override suspend fun clearAndInsertFavoriteEvents(events: List<ForYouEvent>) {
        forYouEventsDao.clearAndInsertFavoriteEvents(events)
    }

    override suspend fun clearAndInsertSaleEvents(events: List<ForYouEvent>) {
        forYouEventsDao.clearAndInsertSaleEvents(events)
    }

    /**
     * Empties for_you_events for every section at once, unlike the clear-and-insert calls, which
     * each touch one flag.
     */
    override suspend fun deleteAllEvents() {
        forYouEventsDao.deleteAllEvents()
    }
}
