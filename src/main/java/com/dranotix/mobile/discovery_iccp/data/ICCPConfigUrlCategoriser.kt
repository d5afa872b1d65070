package com.dranotix.mobile.discovery_iccp.data

import android.net.Uri

/**
 * Tells the URLs outside the discovery pages that the web view may still load (supported) from
 * those that leave it. A supported URL has one of the hosts of an entry and, when the entry lists
 * paths, a path starting with one of them.
 */
data class ICCPConfigUrlCategoriser(private val supportedUrls: ICCPSupportedUrls?) {

    fun isSupported(uri: Uri): Boolean {
        val host = uri.host ?: return false
        val path = uri.path.orEmpty()
        return supportedUrls?.supportedUrls.orEmpty().any { supported ->
            supported.hosts.orEmpty().contains(host) &&
                (supported.paths.isNullOrEmpty() || supported.paths.any { path.startsWith(it) })
        }
    }

    /**
     * The URL's category: 1 when it is supported (see isSupported), else 0.
     */
    fun getCategory(url: String): Int = if (isSupported(Uri.parse(url))) 1 else 0

    class Builder {
        private var supportedUrls: ICCPSupportedUrls? = null

        fun supported(supportedUrls: ICCPSupportedUrls?): Builder {
            this.supportedUrls = supportedUrls
            return this
        }

        fun build(): ICCPConfigUrlCategoriser = ICCPConfigUrlCategoriser(supportedUrls)
    }
}
