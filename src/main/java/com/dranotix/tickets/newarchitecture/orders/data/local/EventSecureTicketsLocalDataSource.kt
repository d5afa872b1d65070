/*
 * Declares a suspending store for a fetched ticket list response.
 */
package com.dranotix.tickets.newarchitecture.orders.data.local

import com.dranotix.tickets.event_tickets.TicketsFetcher

internal interface EventSecureTicketsLocalDataSource {
    suspend fun storeTicketList(response: TicketsFetcher.Response)
}
