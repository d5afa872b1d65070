/*
 * Declares an internal suspending lookup that turns an event-list entry into a BaseResult holding
 * an Event or an exception.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel

internal interface EventRepository {
    suspend fun fetchEvent(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean = false
    ): BaseResult<Event, out Exception>
}
