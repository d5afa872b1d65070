/*
 * Builds a page of at most 15 upcoming events from the sub-genres that occur most often among the
 * given attractions, and tags each result as a popular-sub-genre event. Sub-genres are queried
 * remotely one at a time, most frequent first. getData only fetches and maps, so persisting needs
 * a separate saveData call, and deleteData clears all events through the local source.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSource
import java.util.PriorityQueue
import javax.inject.Inject

class UpcomingEventsByPopularSubGenre @Inject constructor(
    private val eventLocalDataSource: EventLocalDataSource,
    private val eventRemoteDataSource: EventRemoteDataSource,
    private val forYouEventMapper: ForYouEventMapper
) {
    companion object{
        private const val MAX_PAGE_SIZE = 15
    }

    suspend fun deleteData() {
        eventLocalDataSource.deleteAllEvents()
    }

    suspend fun getData(
        attractionList: List<ForYouAttraction>,
        favoriteIdList: List<String>,
        locale: String,
        marketId: Int
    ): List<ForYouEvent> {
        // Because this is a set, an event equal to one already collected is dropped, so the page
        // can stay below 15 even after taking only the free slots.
        val uniqueEvents = mutableSetOf<ForYouEvent>()
        // Counts attractions per sub-genre; for example, [Rock, Rock, Jazz] gives Rock=2 and
        // Jazz=1.
        val map = mutableMapOf<String, Int>()

        attractionList.forEach {
            val numberOfValues = map[it.subGenre] ?: 0
            map.put(it.subGenre, numberOfValues + 1)
        }

        // Sub-genres ordered by how many attractions share them, most frequent first
        val priorityQueue = PriorityQueue<Map.Entry<String, Int>>(
            attractionList.size.coerceAtLeast(1),
            Comparator<Map.Entry<String, Int>> { o1, o2 ->
                o2.value - o1.value
            }).apply {
            // The capacity is forced up to 1 because PriorityQueue rejects a capacity below 1. An
            // empty attraction list gives an empty queue and an empty result, and sub-genres with
            // equal counts come out in no fixed order.
            addAll(map.entries)
        }

        // The loop ends when 15 events are collected, when the queue is empty, or when a sub-genre
        // returns nothing. In that last case, less popular sub-genres are never queried.
        while ((uniqueEvents.size < MAX_PAGE_SIZE)) {
            val popularSubgenre = priorityQueue.poll()?.key ?: break
            // With Rock=2 and Jazz=1, Rock is asked first for 15 events in ascending date order.
            // If it returns 10, Jazz is next, and only 5 of its results are kept.
            val eventList = eventRemoteDataSource.getEventDetailsListByClassificationId(
                listOf(popularSubgenre), MAX_PAGE_SIZE, TMDiscoveryQueryBuilder.SortBy.DATE_ASC, locale, marketId
            ).take(MAX_PAGE_SIZE - uniqueEvents.size)
                .map {
                    forYouEventMapper.fromDiscoveryEventDetailsResponse(
                        response = it,
                        isMostPopularSubgenreUpcomingEvent = true,
                        isFavoriteEvent = false,
                        isUpcomingFavoriteSimilarAttractionEvent = false,
                        isUpcomingOnSaleEvent = false,
                        basedOnClassificationID = popularSubgenre,
                        attractionList = attractionList,
                        list = favoriteIdList
                    )
                }
            if (eventList.isNotEmpty()) {
                uniqueEvents.addAll(eventList)
            } else break
        }
        return uniqueEvents.toList()
    }

    suspend fun saveData(eventList: List<ForYouEvent>) {
        eventLocalDataSource.clearAndInsertEventsFromPopularSubgenre(eventList)
    }
}
