package com.dranotix.tickets.event_tickets

import android.net.Uri
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.CookieResolver

/**
 * The click of the SportsXR "manage tickets" module: opens [manageTicketsUrl] in the web view
 * with the SportsXR cookie [cookieName], set on the host of [url].
 */
internal fun sportsXRModuleDelegateLambda(
    fragment: TmxTicketsPagerView,
    cookieResolver: CookieResolver,
    url: Uri,
    manageTicketsUrl: String,
    cookieName: String?
) {
    val intent = cookieResolver.openWebWithCookie(
        context = fragment.requireContext(),
        baseUrl = url.scheme + "://" + url.host + "/",
        gotoUrl = manageTicketsUrl,
        cookieName = cookieName ?: "",
        eventSource = fragment.presenter.eventSource ?: EventSource.HOST,
        useUTF8 = true
    )
    fragment.startActivity(intent)
}
