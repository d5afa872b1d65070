/*
 * Builds the Intent for the seat-upgrade web page, or returns null when no page can be opened.
 * Both branches use the same localized seat-upgrades title. Non-Archtics sources open the EDP page
 * with the encoded order id, while ARCHTICS opens the NAM page in its seat-upgrade flow, keyed by
 * eventId alone.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.upgrade

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.EDPWebPageSettings
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.eventlist.EventSource
import org.koin.core.annotation.Factory

@Factory
class GetUpgradesWebIntentUseCase(
    private val context: Context,
) {

    operator fun invoke(eventId: String, encodedOrderId: String?, eventSource: EventSource): Intent? {
        // Not sure if seat upgrade title is supposed to be different for archtics and non-arctics
        val title = context.getString(R.string.tickets_seat_upgrades_title)
        // This when has no else branch, so adding a new EventSource will not compile until it is
        // placed in a branch.
        return when (eventSource) {
            EventSource.HOST, EventSource.MICROFLEX, EventSource.SPORTXR, EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> {
                // No upgrade page can be opened without an encoded order id
                return if (encodedOrderId != null) {
                    EDPWebPageSettings(
                        context,
                        eventSource
                    ).openWebWithCookie(eventId, encodedOrderId, title)
                } else null
            }
            // ARCHTICS ignores encodedOrderId, so a null id still yields a page here.
            EventSource.ARCHTICS -> NAMWebPageSettings(
                context,
                eventSource,
                title
            ).openWebWithCookie(
                eventId,
                flow = NAMWebPageSettings.NAMFlow.SEAT_UPGRADE
            )
        }
    }

}
