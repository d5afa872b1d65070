/*
 * Declares a suspending remote source that fetches API ticket details for an event, given NFC
 * support and a Superbowl-only flag; the @Throws annotation declares NetworkException for Java
 * callers.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketDetails

internal interface TicketDetailsRemoteDataSource {

    @Throws(NetworkException::class)
    suspend fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        filterForSuperbowlOnly: Boolean,
    ): ApiTicketDetails
}
