/*
 * Ends the chain with false only for exact host and path pairs listed in allowedUrls, and passes
 * every other URL to the next handler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class VerizonUrlHandler : TicketUrlBaseHandler() {

    private val allowedUrls: HashMap<String, List<String>> = hashMapOf(
        "secure.verizon.com" to listOf("/signin/oauth2/vendornr/authorize"),
        "prd2166.account-linking-widget.prod1.pub-tmaws.io" to listOf("/oauth2/redirect.html")
    )

    override fun shouldHandle(uri: URI): Boolean {
        val host = uri.host
        val path = uri.path

        // Both checks are exact string matches. A listed path matches only on its own host, and a
        // trailing slash or a different subdomain falls through to the next handler.
        return if (host != null && path != null
            && allowedUrls.keys.contains(host)
            && allowedUrls[host]?.contains(path) == true
        ) {
            false
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

}
