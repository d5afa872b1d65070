/*
 * Builds the Intents for the account manager web flows of one event, each one through
 * NAMWebPageSettings.openWebWithCookie with the event id and a NAMFlow. Transfer and sell need
 * only the event. Editing a listing and cancelling a posting also pass the posting's id.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent

/**
 * Opens the account manager's web pages for transfer, resale and listings of one event.
 */
class TransferSellNAMHandler(private val namWebPageSettings: NAMWebPageSettings) {

    fun transfer(eventId: String): Intent =
        namWebPageSettings.openWebWithCookie(eventId = eventId, flow = NAMWebPageSettings.NAMFlow.TRANSFER)

    fun sell(eventId: String): Intent =
        namWebPageSettings.openWebWithCookie(eventId = eventId, flow = NAMWebPageSettings.NAMFlow.SELL)

    /**
     * postingId picks which listing of the event the page opens on.
     */
    fun editListing(eventId: String, postingId: String): Intent =
        namWebPageSettings.openWebWithCookie(
            eventId = eventId,
            postingId = postingId,
            flow = NAMWebPageSettings.NAMFlow.EDIT_LISTING
        )

    fun cancelPosting(eventId: String, postingId: String): Intent =
        namWebPageSettings.openWebWithCookie(
            eventId = eventId,
            postingId = postingId,
            flow = NAMWebPageSettings.NAMFlow.CANCEL_POSTING
        )
}
