/*
 * Claims URLs whose path contains "lnplus" or "extstream" by passing them to the callback set by
 * setUpListener and returning true. Other URLs go to the next handler, or yield false at the chain
 * end.
 */
package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

internal class TicketObreNorStreamUrlHandler : TicketUrlBaseHandler() {

    private var handleUrlForObreNorStream: ((URI) -> Unit)? = null

    fun setUpListener(handleUrlForObreNorStream: (URI) -> Unit) {
        this.handleUrlForObreNorStream = handleUrlForObreNorStream
    }

    override fun shouldHandle(uri: URI): Boolean {
        return if (isObreNorStream(uri)) {
            handleUrlForObreNorStream?.invoke(uri)
            true
        } else {
            nextHandler?.shouldHandle(uri) ?: false
        }
    }

    private fun isObreNorStream(uri: URI?): Boolean {
        uri ?: return false
        // A URI without a path, such as an opaque "mailto:" URI, is never treated as a stream.
        uri.path ?: return false
        return uri.path.contains("lnplus") ||
                uri.path.contains("extstream")
    }
}
