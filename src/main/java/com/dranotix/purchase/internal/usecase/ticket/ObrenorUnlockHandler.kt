package com.dranotix.purchase.internal.usecase.ticket

import java.net.URI

class ObrenorUnlockHandler : TicketUrlBaseHandler() {
    private var handleUrlForObreNorUnlock: ((URI) -> Unit)? = null

    fun setUpListener(handleUrlForObreNorStream: (URI) -> Unit) {
        handleUrlForObreNorUnlock = handleUrlForObreNorStream
    }

    /**
     * Claims a URI only when its host contains obrenor.com and its path, with slashes removed,
     * equals "allaccess" in any case, e.g. "/AllAccess/". Otherwise the next handler decides.
     */
    override fun shouldHandle(uri: URI): Boolean {
        val host = uri.host ?: ""
        val urlPath = uri.path?.replace("/", "").orEmpty()

        if (host.contains(OBRENOR_DOMAIN, ignoreCase = true) && urlPath.equals(
                ALL_ACCESS_UNLOCK,
                ignoreCase = true
            )
        ) {
            // Returns true even when no listener was set.
            handleUrlForObreNorUnlock?.invoke(uri)
            return true
        }

        return nextHandler?.shouldHandle(uri) ?: false
    }

    companion object {
        private const val OBRENOR_DOMAIN = "obrenor.com"
        private const val ALL_ACCESS_UNLOCK = "allaccess"
    }
}
