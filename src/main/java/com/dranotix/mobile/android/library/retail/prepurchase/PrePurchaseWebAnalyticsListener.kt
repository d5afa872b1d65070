/*
 * Receives callbacks from the pre-purchase web screen and logs each one through Timber. Only the
 * page-view and user-action callbacks forward their payloads to UalAnalyticsDelegate. Page-load
 * completion also runs the optional handler given at construction.
 */
package com.dranotix.mobile.android.library.retail.prepurchase

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.foundation.entity.UALPageView
import com.dranotix.foundation.entity.UALUserAction
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import timber.log.Timber
import java.net.URL

/**
 * The handler may be null, in which case a completed load is only logged.
 */
class PrePurchaseWebAnalyticsListener(private val pageLoadHandler: (() -> Unit)?) : TMPrePurchaseWebAnalyticsListener {

    override fun errorOnPageLoad(url: URL, error: Exception) {
        Timber.i("PrePurchase Web Analytics: onErrorPageLoad $url ${error.message}")
    }

    override fun errorOnWebpage(url: URL, error: Exception) {
        Timber.i("PrePurchase Web Analytics: onErrorWebPage $url ${error.message}")
    }

    override fun onLoadingPage(url: URL) {
        Timber.i("PrePurchase Web Analytics: Loading Page $url")
    }

    override fun onPageLoadComplete(url: URL, duration: Long) {
        Timber.i("PrePurchase Web Analytics: Page Load Complete $url")
        // The handler runs only on a completed load, not on load errors, page errors or a
        // progress-bar timeout.
        pageLoadHandler?.invoke()
    }

    override fun onPageLoadProgressBarTimeout(url: URL, duration: Long) {
        Timber.i("PrePurchase Web Analytics: Page Load Progressbar Timeout $url")
    }

    override fun onWebpageReportedUALPageView(pageView: UALPageView) {
        Timber.i("PrePurchase Web Analytics: Web Page UAL Pageview Payload ${pageView.payload}")
        // The payload is passed through unchanged; no event or screen context is added here.
        UalAnalyticsDelegate.trackPageView(pageView.payload)
    }

    override fun onWebpageReportedUALUserAction(action: UALUserAction) {
        Timber.i("PrePurchase Web Analytics: Web Page UAL User Action ${action.payload}")
        UalAnalyticsDelegate.trackAction(action.payload)
    }
}
