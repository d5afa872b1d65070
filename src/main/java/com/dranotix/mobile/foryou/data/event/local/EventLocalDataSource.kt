/*
 * Local store of the For You event sections. It has four readers, one per section flag, each
 * earliest event first. It also has four writers that each replace one section, and one call that
 * clears every section.
 */
package com.dranotix.mobile.foryou.data.event.local

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent

interface EventLocalDataSource {
    suspend fun getUpcomingEventsInPopularSubGeneres(): List<ForYouEvent>

    suspend fun getUpcomingEventsFromFavoritesAndSimilarAttractions(): List<ForYouEvent>

    suspend fun getFavoriteEvents(): List<ForYouEvent>

    suspend fun getUpcomingEventsWithOnSales(): List<ForYouEvent>

    suspend fun clearAndInsertEventsFromPopularSubgenre(events: List<ForYouEvent>)

    suspend fun clearAndInsertEventsFromFavoriteAndSimilarArtists(events: List<ForYouEvent>)

    suspend fun clearAndInsertFavoriteEvents(events: List<ForYouEvent>)

    suspend fun clearAndInsertSaleEvents(events: List<ForYouEvent>)

    suspend fun deleteAllEvents()
}
