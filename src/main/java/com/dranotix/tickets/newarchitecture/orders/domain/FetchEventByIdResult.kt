/*
 * Result of looking up one event by id: the matched event, no match, or a failed fetch with a
 * message.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

sealed interface FetchEventByIdResult {
    data class Success(val event: TmxEventListResponseBody.TmEvent) : FetchEventByIdResult
    data object NotFound : FetchEventByIdResult
    data class NetworkError(val message: String) : FetchEventByIdResult
}
