/*
 * Ends the handler chain with false for URLs on listed hosts and forwards all others to the next
 * handler, answering false when none is set.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketMicroSiteUrlHandler : TicketUrlBaseHandler() {

    override fun shouldHandle(uri: URI): Boolean {
        return if (isMicroSite(uri)) {
            false
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    fun isMicroSite(uri: URI): Boolean {
        val host = uri.host ?: return false

        val mainHosts = listOf(
            "dranotix.com",
            "ticketmaster.ca",
            "ticketmaster.net",
            "ticketmastertest",
            "ccp.tmconst.com",
            "americanexpress.com"
        )

        // Matching is by substring, so any host containing an entry, including its subdomains,
        // qualifies.
        if (mainHosts.any { host.contains(it) }) {
            return true
        }

        val obreNorHosts = listOf(
            "obrenor.ca",
            "obrenor.com",
            "obrenor.net"
        )

        if (obreNorHosts.any { host.contains(it) }) {
            // Hosts from the second list qualify unless the path contains "allaccess", and a null
            // path also qualifies.
            return uri.path?.contains("allaccess") != true
        }

        return false
    }
}
