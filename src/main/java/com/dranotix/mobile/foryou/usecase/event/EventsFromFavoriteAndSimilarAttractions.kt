/*
 * Fetches events for favourite and similar attractions from the remote source and maps them with
 * the mapper's third flag set. It saves or clears them through the local source. Like
 * EventUpcomingSales, getData only returns the list, so saveData has to be called separately.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSource
import java.util.Date
import javax.inject.Inject

class EventsFromFavoriteAndSimilarAttractions @Inject constructor(
    private val eventRemoteDataSource: EventRemoteDataSource,
    private val eventLocalDataSource: EventLocalDataSource,
    private val forYouEventMapper: ForYouEventMapper
) {

    suspend fun getData(attractionIdList: List<String>?, favoriteAttractionIdList: List<String>?, favoriteList: List<ForYouAttraction>?, locale: String?, marketID: Int): List<ForYouEvent>? {

        // Unlike EventUpcomingSales, this passes 15, a second Date() in the fifth position, and
        // the caller's marketID. It passes null for both final arguments.
        val response = eventRemoteDataSource
            .getEventDetailsListByAttractionId(
                attractionIdList,
                15,
                TMDiscoveryQueryBuilder.SortBy.DATE_ASC,
                Date(),
                Date(), locale, marketID,
                null, null
            )
        // attractionIdList!![0] goes into the slot where EventUpcomingSales passes a subgenre. A
        // null list throws NullPointerException and an empty one IndexOutOfBoundsException, both
        // after the remote call has already run.
        return forYouEventMapper
            .fromDiscoveryEventsContainerResponse(
                response,
                false,
                false,
                true,
                false,
                attractionIdList!![0], favoriteList,
                favoriteAttractionIdList
            )
    }

    suspend fun saveData(eventList: List<ForYouEvent>) {
        eventLocalDataSource.clearAndInsertEventsFromFavoriteAndSimilarArtists(eventList)
    }

    suspend fun deleteData() {
        eventLocalDataSource.deleteAllEvents()
    }
}
