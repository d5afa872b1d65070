package com.dranotix.tickets.event_tickets.addtowalletsheet

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import org.koin.core.annotation.Single

/**
 * What the add-to-wallet sheet needs to know: whether assigning is on, whether its assign message
 * is turned off, and the tickets that may still be assigned.
 */
@Single
class AddToWalletSheetProps {
    var isAssignEnabled: Boolean = false
    var disableAddToWalletAssignMessaging: Boolean = false
    var availableTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null
}
