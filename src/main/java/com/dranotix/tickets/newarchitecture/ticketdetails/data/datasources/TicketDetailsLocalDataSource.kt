/*
 * Declares a suspending source that loads stored ticket details from a named file, given a
 * Superbowl-only filter flag.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.LocalTicketDetails

internal interface TicketDetailsLocalDataSource {

    suspend fun loadTicketDetails(
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean,
    ): LocalTicketDetails
}
