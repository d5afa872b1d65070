/*
 * Finds one event by an event or order id, searching the locally stored event list first and
 * refetching the list from the repository on a miss. Matching runs in up to four passes. The first
 * is a strict pass on the cache. The second is a lenient cache pass, taken only when the fetch
 * fails. The last two are strict and then lenient passes on the fetched events. A successful fetch
 * is stored only when it yields a match, and repository failures become NetworkError with their
 * message or a default text.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.eventlist.data.EventListRepository
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.EventIdType

import org.koin.core.annotation.Factory

/**
 * Koin's factory scope gives each injection its own instance; the class keeps no state between
 * calls.
 */
@Factory
class FetchEventByIdUseCase(
    private val eventListRepository: EventListRepository,
    private val tmEventDataStore: TmxListDataStorage<TmEvent>
) {
    /**
     * Suspends for storage and network work, and returns NotFound only after a successful fetch
     * that still has no match.
     */
    suspend operator fun invoke(
        eventId: String,
        eventIdType: EventIdType
    ): FetchEventByIdResult {
        // A null list skips both cache passes through the safe calls below.
        val cachedEvents = tmEventDataStore.getLatestKnownDataFromLocalFile(
            TmxConstants.Events.EVENTLIST_SER_FILENAME
        )
        // First pass: strict match, without the microflex bypass.
        cachedEvents?.firstOrNull { matchesEventId(it, eventId, eventIdType, allowMicroflexBypass = false) }?.let { event ->
            return FetchEventByIdResult.Success(event)
        }
        // Reached when no cached event matches strictly. A miss here refetches the
        // whole event list.
        val networkResult = fetchEventsFromNetwork()
        if (networkResult !is BaseResult.Success) {
            // Second pass: also accept microflex events that have no host orders, used only when
            // the network fetch fails.
            cachedEvents?.firstOrNull { matchesEventId(it, eventId, eventIdType, allowMicroflexBypass = true) }?.let { event ->
                return FetchEventByIdResult.Success(event)
            }
        }
        // After a failed fetch with no lenient cache hit, the repository's failure is returned.
        return when (networkResult) {
            is BaseResult.Success -> {
                val fetchedEvents = networkResult.value
                // Strict matching covers the whole fetched list before the lenient pass, so a
                // microflex event without orders is picked only when nothing matches the id
                // outright. For example, with order id X, a microflex event first and the event
                // holding order X third, the third event is returned.
                val foundEvent = fetchedEvents.firstOrNull {
                    matchesEventId(it, eventId, eventIdType, allowMicroflexBypass = false)
                } ?: fetchedEvents.firstOrNull {
                    matchesEventId(it, eventId, eventIdType, allowMicroflexBypass = true)
                }
                if (foundEvent != null) {
                    // Written only on a match, so a NotFound result leaves the earlier stored list
                    // in place.
                    tmEventDataStore.storeLatestDataToLocalFile(
                        fetchedEvents, TmxConstants.Events.EVENTLIST_SER_FILENAME
                    )
                    FetchEventByIdResult.Success(foundEvent)
                } else {
                    FetchEventByIdResult.NotFound
                }
            }

            is BaseResult.GenericError -> {
                FetchEventByIdResult.NetworkError(networkResult.message ?: "Network error")
            }

            is BaseResult.NetworkError -> {
                FetchEventByIdResult.NetworkError(networkResult.message ?: "Network error")
            }

            is BaseResult.SpecificError -> {
                // The error's message becomes the result text, with the default text when it is
                // null.
                val error = networkResult.error as Exception
                FetchEventByIdResult.NetworkError(error.message ?: "Network error")
            }
        }
    }

    /**
     * Stamps each fetched event with memberIdFilter "*HOST*" through copy, so both the returned
     * and the stored events carry it. Failures pass through unchanged.
     */
    private suspend fun fetchEventsFromNetwork(): BaseResult<List<TmEvent>, Exception> {
        return when (val result = eventListRepository.getEventList()) {
            is BaseResult.Success -> {
                result.value.events
                    .map {
                        it.copy(
                            memberIdFilter = "*HOST*",
                        )
                    }
                    .let { BaseResult.Success(it) }
            }

            is BaseResult.GenericError -> result
            is BaseResult.NetworkError -> result
            is BaseResult.SpecificError -> result
        }
    }

    /**
     * Event ids are checked against event identifiers and order ids against host orders, while
     * "any" accepts a match on either.
     */
    private fun matchesEventId(
        eventItem: TmEvent,
        eventId: String,
        eventIdType: EventIdType,
        allowMicroflexBypass: Boolean
    ): Boolean {
        return when (eventIdType) {
            EventIdType.event -> checkEventId(eventItem, eventId)
            EventIdType.order -> checkOrderId(eventItem, eventId, allowMicroflexBypass)
            EventIdType.any -> checkEventId(eventItem, eventId) || checkOrderId(
                eventItem,
                eventId,
                allowMicroflexBypass
            )
        }
    }

    private fun checkEventId(eventItem: TmEvent, eventId: String): Boolean {
        // Case-insensitive comparison against four event identifiers; a null field never equals
        // the non-null id.
        return eventItem.mHostEventId.equals(eventId, true) ||
                eventItem.mGlobalEventId.equals(eventId, true) ||
                eventItem.tapEventId.equals(eventId, true) ||
                eventItem.mArchticsEventCode.equals(eventId, true)
    }

    private fun checkOrderId(
        eventItem: TmEvent,
        eventId: String,
        allowMicroflexBypass: Boolean
    ): Boolean {
        // With the bypass on, a microflex event without host orders matches every order id, which
        // is why lenient passes run only after strict ones.
        if (allowMicroflexBypass && eventItem.source == EventSource.MICROFLEX && eventItem.hostOrders.isNullOrEmpty()) {
            return true
        }
        // Null or empty hostOrders gives false; otherwise any of three order identifiers may
        // match, ignoring case.
        return eventItem.hostOrders?.any { order ->
            order.mOrderId.equals(eventId, true) ||
                    order.mLegacyOrderId.equals(eventId, true) ||
                    order.mDisplayOrderId.equals(eventId, true)
        } ?: false
    }
}
