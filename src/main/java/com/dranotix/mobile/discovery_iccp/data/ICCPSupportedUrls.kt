/*
 * Groups supported URL entries under the supportedUrls key with a builder chain: Builder.supported
 * opens a SupportedSetterImpl, repeated supported calls add entries, and build wraps the set.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

data class ICCPSupportedUrls(@SerializedName("supportedUrls") val supportedUrls: Set<ICCPSupportedUrl>?) {

    class Builder {
        fun supported(supportedUrl: ICCPSupportedUrl?) : SupportedSetter = SupportedSetterImpl(supportedUrl)
    }

    private class SupportedSetterImpl(supportedUrl: ICCPSupportedUrl?) : SupportedSetter {
        val supportedUrls : MutableSet<ICCPSupportedUrl> = mutableSetOf()
        /**
         * Null entries are skipped, and duplicates collapse because data class equality compares
         * hosts and paths.
         */
        init { if(supportedUrl != null) supportedUrls.add(supportedUrl) }

        override fun supported(supportedUrl: ICCPSupportedUrl?): SupportedSetter {
            if(supportedUrl != null) supportedUrls.add(supportedUrl)
            return this
        }

        override fun build(): ICCPSupportedUrls  = ICCPSupportedUrls(supportedUrls)
    }

    interface SupportedSetter {
        fun supported(supportedUrl: ICCPSupportedUrl?): SupportedSetter
        fun build(): ICCPSupportedUrls
    }
}
