/*
 * Claims URLs on queue hosts, matched by host substring, by handing them to the callback from
 * setUpListener and returning true. Otherwise it defers to the next handler, or returns false when
 * there is none.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketQueueUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlForQueue: ((URI) -> Unit)? = null

    fun setUpListener(handleUrlForQueue: (URI) -> Unit) {
        this.handleUrlForQueue = handleUrlForQueue
    }

    override fun shouldHandle(uri: URI): Boolean {
        return if (isQueue(uri)) {
            // With no listener set, the URL is still reported as handled.
            handleUrlForQueue?.invoke(uri)
            true
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private fun isQueue(uri: URI): Boolean {
        return uri.host?.contains("queue.ticketmaster") == true ||
                uri.host?.contains("ticketmastertest.queue-it.net") == true ||
                uri.host?.contains("queue.obrenor") == true
    }
}
