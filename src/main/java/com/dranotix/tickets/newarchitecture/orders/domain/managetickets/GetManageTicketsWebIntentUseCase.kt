/*
 * Turns a manage-tickets URL into an Intent by passing it to CookieResolver.openWebWithCookie,
 * along with the cookie name and cookie domains read from ConfigManager.sportsXRServiceSettings.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.managetickets

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.CookieResolver

import org.koin.core.annotation.Factory

/**
 * Builds the web intent for the Manage Tickets screen.
 *
 * Cookie settings are sourced from [ConfigManager.sportsXRServiceSettings].
 */
@Factory
class GetManageTicketsWebIntentUseCase(
    private val cookieResolver: CookieResolver,
    private val configManager: ConfigManager,
    private val context: Context,
) {
    operator fun invoke(
        manageTicketsUrl: String,
        eventSource: EventSource,
    ): Intent {
        val uri = Uri.parse(manageTicketsUrl)
        // When sportsXRServiceSettings is null, the cookie name falls back to an empty string and
        // the cookie domains are passed as null.
        return cookieResolver.openWebWithCookie(
            context = context,
            baseUrl = uri.scheme + "://" + uri.host + "/",
            gotoUrl = manageTicketsUrl,
            cookieName = configManager.sportsXRServiceSettings?.cookieName ?: "",
            eventSource = eventSource,
            cookieDomains = configManager.sportsXRServiceSettings?.cookieDomains,
            useUTF8 = true,
        )
    }
}
