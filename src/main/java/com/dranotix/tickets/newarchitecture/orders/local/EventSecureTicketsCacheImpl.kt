/*
 * Persists fetched ticket lists to a fixed serialized file through PresenceSdkFileUtils, as the
 * local side of the secure-tickets fetch. A null ticket list in the response is stored as an empty
 * list.
 */
package com.dranotix.tickets.newarchitecture.orders.local

import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.newarchitecture.orders.data.local.EventSecureTicketsLocalDataSource
import com.dranotix.tickets.util.PresenceSdkFileUtils
import org.koin.core.annotation.Factory

@Factory
internal class EventSecureTicketsCacheImpl : EventSecureTicketsLocalDataSource {
    override suspend fun storeTicketList(response: TicketsFetcher.Response) {
        PresenceSdkFileUtils.storeTicketList(
            response.ticketInfoList.orEmpty(),
            "presence_sdk_tickets_for_barcode_view.ser"
        )
    }
}
