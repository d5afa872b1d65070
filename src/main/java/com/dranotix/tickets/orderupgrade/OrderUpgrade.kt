/*
 * Opens the order upgrade web page for an optional client ID, first storing an access token as a
 * cookie on the page's host when a non-blank token exists. The token comes from the HOST backend,
 * or from ARCHTICS when HOST gives nothing usable. When a cookie is set, the page opens only from
 * the cookie manager's callback.
 */
package com.dranotix.tickets.orderupgrade

import android.content.Context
import android.webkit.CookieManager
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.util.TmxWebUriHelper

/**
 * Opens the order upgrade page, passing the user's access token as a cookie when one is available.
 */
class OrderUpgrade {
    fun openOrderUpgradeWebView(context: Context, forClientID: String?) {
        // A null or blank HOST token falls through to ARCHTICS; if both are null or blank,
        // authToken is null.
        val authToken = TokenManager.getInstance().getAccessToken(TMLoginApi.BackendName.HOST)?.takeUnless { it.isBlank() }
            ?: TokenManager.getInstance().getAccessToken(TMLoginApi.BackendName.ARCHTICS)?.takeUnless { it.isBlank() }
        // Gives "amsotc=<token>;" for a token, or an empty string so the else branch launches
        // without a cookie.
        val cookieString =
            authToken?.takeUnless { it.isBlank() }?.let { getCookieString(it) } ?: ""
        val cookies = CookieManager.getInstance()
        if (!cookieString.isNullOrBlank()) {
            // The launch runs in the completion callback, so the page opens after the cookie is
            // stored; the callback's result is ignored.
            cookies.setCookie(
                TmxGlobalConstants.HOST_AM_TICKETMASTER,
                cookieString
            ) { launchWebView(forClientID, context) }
            cookies.flush()
        } else {
            launchWebView(forClientID, context)
        }
    }

    private fun getCookieString(token: String) = "amsotc=$token;"

    private fun launchWebView(forVenue: String?, context: Context) {
        // The client ID is appended to the host with no separator; a null or blank ID leaves just
        // the host.
        val url = TmxGlobalConstants.HOST_AM_TICKETMASTER.let { base ->
            forVenue.takeUnless { it.isNullOrBlank() }?.let { base + it } ?: base
        }
        TmxWebUriHelper.openWebUriExternal(context, url)
    }
}
