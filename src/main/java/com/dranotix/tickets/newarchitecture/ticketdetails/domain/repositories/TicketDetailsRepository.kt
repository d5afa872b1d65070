/*
 * Contract for loading one event's ticket details, with failures returned inside the result rather
 * than thrown.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails

interface TicketDetailsRepository {
    /**
     * Returns a BaseResult that holds either the loaded TicketDetails or an Exception.
     */
    suspend fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean
    ): BaseResult<TicketDetails, Exception>
}
