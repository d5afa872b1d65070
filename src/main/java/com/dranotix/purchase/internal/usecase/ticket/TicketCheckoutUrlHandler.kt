/*
 * Recognises checkout URLs in the chain of URL handlers. When a URI matches, the callback set
 * through setUpListeners receives it and true is returned; otherwise the next handler decides. If
 * the callback was never set, matches still return true without notifying anyone. Matching is by
 * substring on the whole URL text.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

import timber.log.Timber

internal class TicketCheckoutUrlHandler : TicketUrlBaseHandler() {
    private var handleUrlForCheckout: ((URI) -> Unit)? = null
    fun setUpListeners(handleUrlForCheckout: (URI) -> Unit) {
        this.handleUrlForCheckout = handleUrlForCheckout
    }

    override fun shouldHandle(uri: URI): Boolean {
        val url = uri.toString()
        return if (isCheckoutUrl(url)) {
            handleUrlForCheckout?.invoke(uri)
            true
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private fun isCheckoutUrl(url: String): Boolean {
        if (isValidHost(url)) {
            // Check for order and reserve URLs on known hosts
            if (url.contains("checkout/order") ||
                url.contains("/checkout/reserve") ||
                url.contains("checkout.dranotix.com")
            ) {
                return true
            }
        }
        // Fallback checks for common checkout patterns
        return url.contains("checkout.ticketmaster.ca") ||
            url.contains("checkout.ticketmaster.ie") ||
            url.contains("checkout.ticketmaster.uk") ||
            url.contains("checkout.obrenor.com") ||
            url.contains("checkout.obrenor.ca") ||
            url.contains("checkout.obrenor.ie") ||
            url.contains("checkout.obrenor.uk") ||
            url.contains("stage.checkout") ||
            url.contains("checkout.stage.ticketmaster") ||
            url.contains("checkout.tmus.preprod.ticketmaster") ||
            url.contains("checkout.nonprod9.us-east-1.tktm.io") ||
            url.contains("checkout.nonprod-tmaws.io") ||
            url.contains("checkout.tmus.preprod") ||
            url.contains("checkout.lnus.preprod") ||
            url.contains("checkout.ticketmaster.co.uk") ||
            (url.contains("/checkout/") && !url.contains("/checkout/terms-and-conditions"))
    }

    /**
     * Parses the URL again to get its host; a null host or a parse exception both give false,
     * which only skips the first group, not the fallbacks.
     */
    private fun isValidHost(url: String): Boolean {
        return try {
            val host = URI(url).host
            host?.let {
                containsNAHost(it) || containsInternationalHost(it) || containsOtherHosts(it)
            } ?: false
        } catch (e: Exception) {
            Timber.d(e)
            false
        }
    }

    /**
     * Matching is by substring, so subdomains such as checkout.dranotix.com also match.
     */
    private fun containsNAHost(host: String): Boolean {
        return host.contains("dranotix.com") ||
            host.contains("dranotix.com") ||
            host.contains("ticketmaster.ca") ||
            host.contains("obrenor.ca") ||
            host.contains("obrenor.com") ||
            host.contains("ticketmaster.net") ||
            host.contains("obrenor.net")
    }

    private fun containsInternationalHost(host: String): Boolean {
        return host.contains("ticketmaster.co.uk") ||
            host.contains("ticketmaster.ie") ||
            host.contains("dranotix.com.au") ||
            host.contains("ticketmaster.co.nz") ||
            host.contains("dranotix.com.mx")
    }

    private fun containsOtherHosts(host: String): Boolean {
        return host.contains("ticketmastertest") ||
            host.contains("ccp.tmconst.com") ||
            host.contains("americanexpress.com") ||
            host.contains("us-east-1.tktm.io") ||
            host.contains("us-east-1.pub-tktm.io") ||
            host.contains("nonprod-tmaws.io")
    }
}
