package com.dranotix.tickets.transfer

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * Receives the outcome of creating a transfer: the response with its tickets, an error, or
 * dismissal of the recipient form.
 */
interface TmxCreateTransferListener {
    /**
     * Ticket transfer response notification
     */
    fun onTransferCreateResponse(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        transferResponseBody: TmxInitiateTransferResponseBody
    )

    /**
     * Error notification for Transfer Flow
     */
    fun onTransferCreateError(error: TmxTransferError)

    /**
     * User dismissed the Recipient form
     */
    fun onTransferCreateDismissed()
}
