package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper

/**
 * Opens an order's page on the event side of the web (its seat upgrades), signed in through the
 * host domain cookie.
 */
class EDPWebPageSettings(
    private val context: Context,
    private val eventSource: EventSource?,
) {

    fun openWebWithCookie(eventId: String, encodedOrderId: String, title: String? = null): Intent {
        val url = "${TmxGlobalConstants.HOST_MY_TICKETMASTER}order/$encodedOrderId/upgrades" +
            "?eventId=$eventId&f_appview=true&lang_code=${LocaleHelper.getLocaleForWeb(context)}"
        return cookieResolver.openWebWithCookie(
            applicationContext = context,
            cookieUrl = TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            urlToOpen = url,
            cookieName = COOKIE_NAME,
            eventSourceType = eventSource,
            title = title,
        )
    }

    companion object {
        private const val COOKIE_NAME = "amsotc"

        /** One resolver is shared by all instances. */
        private val cookieResolver: CookieResolver = CookieResolver()
    }
}
