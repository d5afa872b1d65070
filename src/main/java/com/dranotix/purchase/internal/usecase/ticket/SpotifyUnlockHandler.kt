/*
 * Stops the chain with false when the host exactly equals a Spotify account or challenge host;
 * other URIs go to the next handler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

class SpotifyUnlockHandler : TicketUrlBaseHandler() {
    private val allowedHosts = listOf("accounts.spotify.com", "challenge.spotify.com")
    override fun shouldHandle(uri: URI): Boolean {
        if (uri.host?.let { allowedHosts.contains(it) } == true) {
            return false
        }
        return nextHandler?.shouldHandle(uri) ?: false
    }
}
