/*
 * Builds the intent that opens the edit-listing web page for a posting, choosing the route by
 * event source. Third-party sources return null.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.listing

import android.content.Context
import android.content.Intent

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.TransferSellNAMHandler
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper

import org.koin.core.annotation.Factory

@Factory
class GetEditListingWebIntentUseCase(
    private val context: Context,
    private val cookieResolver: CookieResolver
) {
    operator fun invoke(
        eventId: String,
        postingId: String,
        eventSource: EventSource
    ): Intent? {
        return when (eventSource) {
            EventSource.ARCHTICS -> {
                // Archtics events get their intent from TransferSellNAMHandler.editListing.
                TransferSellNAMHandler(
                    NAMWebPageSettings(context, eventSource)
                ).editListing(eventId, postingId)
            }

            EventSource.HOST, EventSource.MICROFLEX, EventSource.SPORTXR -> {
                // Host, Microflex and SportXR open the host listings page through cookieResolver
                // with the host cookie domain. The URL picks the posting, requests the edit action
                // in app view and adds the web locale as lang_code.
                cookieResolver.openWebWithCookie(
                    context = context,
                    tmxdomain = TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                    url = TmxGlobalConstants.HOST_MY_TICKETMASTER +
                            "listings/active?postingId=" + postingId +
                            "&action=edit&f_appview=true&f_appview_version=6&lang_code=" +
                            LocaleHelper.getLocaleForWeb(context),
                    logTag = "SOTC",
                    partner = eventSource
                )
            }

            // This when has no else branch, so adding an EventSource value fails to compile until
            // it is handled here.
            EventSource.THIRD_PARTY,
            EventSource.THIRD_PARTY_PRIMARY,
            EventSource.THIRD_PARTY_AGENT -> null
        }
    }
}
