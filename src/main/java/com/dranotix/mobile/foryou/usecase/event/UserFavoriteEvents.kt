/*
 * Fetches the user's favorite events by ID from the remote source and maps them into ForYouEvent
 * items flagged as favorites. It can also store those items as the favorite events or delete all
 * stored events. getData writes nothing locally, so its result must be passed to saveData to be
 * kept.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSource
import javax.inject.Inject
import timber.log.Timber

class UserFavoriteEvents @Inject constructor(
    private val eventRemoteDataSource: EventRemoteDataSource,
    private val eventLocalDataSource: EventLocalDataSource,
    private val forYouEventMapper: ForYouEventMapper
) {
    suspend fun getData(
        eventIdList: List<String>,
        favoriteIdList: List<String>,
        favoriteAttractionList: List<ForYouAttraction>?
    ): List<ForYouEvent>? {
        // Requests up to 40 events for the given IDs, sorted by ascending date.
        val favoriteDiscoveryEvents = eventRemoteDataSource.getEventDetailsListById(
            eventIdList,
            40,
            TMDiscoveryQueryBuilder.SortBy.DATE_ASC
        )
        Timber.i(
            "XXX-UserFavoriteEvents getData favoriteDiscoveryEvents: $favoriteDiscoveryEvents"
        )
        // The first event ID is passed as the classification ID, or an empty string when there are
        // no IDs. The nullable attraction list goes to the mapper as given, and the mapper's
        // nullable result is returned.
        return forYouEventMapper.fromDiscoveryEventsContainerResponse(
            response = favoriteDiscoveryEvents,
            isMostPopularSubgenreUpcomingEvent = false,
            isFavoriteEvent = true,
            isUpcomingFavoriteSimilarAttractionEvent = false,
            isUpcomingOnSaleEvent = false,
            basedOnClassificationID = if (eventIdList.isNotEmpty()) eventIdList[0] else "",
            favoriteAttractionList,
            favoriteIdList
        )
    }

    suspend fun saveData(eventList: List<ForYouEvent>) {
        eventLocalDataSource.clearAndInsertFavoriteEvents(eventList)
    }

    suspend fun deleteData() {
        eventLocalDataSource.deleteAllEvents()
    }
}
