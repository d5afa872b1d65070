/*
 * Catches URLs whose host contains the one listed fragment, hands them to the default-case
 * callback and returns true, so no later handler sees them. Other URLs continue down the chain,
 * ending in false.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketUnsupportedUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlForDefaultCase: ((URI) -> Unit)? = null

    fun setUpListener(handleUrlForDefaultCase: (URI) -> Unit) {
        this.handleUrlForDefaultCase = handleUrlForDefaultCase
    }

    override fun shouldHandle(uri: URI): Boolean {
        return if (isUnsupportedUrl(uri)) {
            handleUrlForDefaultCase?.invoke(uri)
            true
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private fun isUnsupportedUrl(uri: URI): Boolean {
        // map more unsupported case on here
        return if (uri.host != null && uri.host.contains("secure.ticketmaster")) {
            true
        } else {
            false
        }
    }
}
