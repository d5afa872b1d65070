/*
 * Stops the chain with false for URLs whose host contains the listed fragment and forwards every
 * other URL to the next handler, returning false if none is set.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketVFAppNotSupportedUrlHandler : TicketUrlBaseHandler() {

    override fun shouldHandle(uri: URI): Boolean {
        return if (isVFAppNotSupported(uri)) {
            false
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private fun isVFAppNotSupported(uri: URI): Boolean {
        // map more unsupported case on here
        return if (uri.host != null && uri.host.contains("ccp.tmconst.com")) {
            true
        } else {
            false
        }
    }
}
