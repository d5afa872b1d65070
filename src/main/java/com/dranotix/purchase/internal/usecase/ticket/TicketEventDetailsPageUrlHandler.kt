/*
 * Routes event-details URLs through a chain of handlers. A URL whose path has "event" but lacks
 * the f_appviewglobal query key, or any URL carrying a legacy app-flag key, goes to the registered
 * callback and is reported as handled with true. Other event-details URLs stop the chain with
 * false, and everything else is forwarded to the next handler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.purchase.internal.extension.toQueryMap
import java.net.URI

internal class TicketEventDetailsPageUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlForQueue: ((URI) -> Unit)? = null

    fun setUpListener(handleUrlForQueue: (URI) -> Unit) {
        this.handleUrlForQueue = handleUrlForQueue
    }

    override fun shouldHandle(uri: URI): Boolean {
        // The flag checks must run before isEventDetailsPage, because any path with "event" also
        // matches it. For example, "/event/42" with no query goes to the callback, while
        // "/event/42?f_appviewglobal=1" returns false.
        return if (isEventsDetailsPageMissingAppFlags(uri) || isEDPLegacyParam(uri)) {
            // If setUpListener was never called, the URL still counts as handled.
            handleUrlForQueue?.invoke(uri)
            true
        }else if (isEventDetailsPage(uri)) {
            false
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private fun isEventDetailsPage(uri: URI?): Boolean {
        uri ?: return false
        return uri.path?.contains("event") == true ||
                uri.path?.contains("distil_identify_cookie") == true ||
                uri.host?.contains("americanexpress.com") == true
    }

    private fun isEventsDetailsPageMissingAppFlags(uri: URI?): Boolean {
        uri ?: return  false
        return (uri.query ?: "").toQueryMap().run {
            uri.path?.contains("event") == true && (uri.query == null || !this.containsKey(
                "f_appviewglobal"
            ))
        }
    }

    private fun isEDPLegacyParam(uri: URI?): Boolean {
        uri ?: return  false
        return (uri.query ?: "").toQueryMap().run {
            when {
                containsKey("f_app") -> true
                // When host is null, the comparison null == false fails, so f_appview alone counts
                // only on a known host without "checkout".
                containsKey("f_appview") && uri.host?.contains("checkout") == false -> true
                else -> false
            }
        }
    }
}
