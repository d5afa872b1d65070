package com.dranotix.mobile.discovery_iccp.data

import android.net.Uri

/**
 * One host of the discovery pages. uri is kept as text, so paths and queries are appended to it.
 */
data class ICCPEndpoint(val uri: String) {

    class Builder {
        private var uri: String = ""

        fun uri(uri: Uri): Builder {
            this.uri = uri.toString()
            return this
        }

        fun build(): ICCPEndpoint = ICCPEndpoint(uri)
    }
}
