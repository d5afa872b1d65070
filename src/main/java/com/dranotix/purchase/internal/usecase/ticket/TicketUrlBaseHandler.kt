package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

/**
 * A link of the chain of URL handlers of the ticket page: a handler that does not claim a URI
 * passes it on to [nextHandler], and the chain ends with false.
 */
abstract class TicketUrlBaseHandler {
    protected var nextHandler: TicketUrlBaseHandler? = null

    /**
     * Sets the handler that gets the URIs this one does not claim.
     */
    fun nextHandler(handler: TicketUrlBaseHandler) {
        nextHandler = handler
    }

    abstract fun shouldHandle(uri: URI): Boolean
}
