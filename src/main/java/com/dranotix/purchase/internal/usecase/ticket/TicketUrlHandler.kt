/*
 * Defines a link in a handler chain, where shouldHandle either decides a URI or passes it on.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal interface TicketUrlHandler {
    fun nextHandler(handler: TicketUrlHandler)
    fun shouldHandle(uri: URI): Boolean
}
