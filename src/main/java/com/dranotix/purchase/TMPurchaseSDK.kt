package com.dranotix.purchase

import com.dranotix.foundation.stats.WebViewStatsReporter

object TMPurchaseSDK {
    /**
     * Volatile makes a reporter set on one thread visible on others.
     */
    @Volatile
    internal var webViewStatsReporter: WebViewStatsReporter? = null

    /** Sets the reporter of web view timing stats (null turns the stats off). */
    @JvmName("installWebViewStatsReporter")
    internal fun setWebViewStatsReporter(reporter: WebViewStatsReporter?) {
        webViewStatsReporter = reporter
    }
}
