package com.dranotix.prepurchase.listener

import com.dranotix.foundation.entity.UALPageView
import com.dranotix.foundation.entity.UALUserAction
import java.net.URL

/**
 * Page loads, their errors and the analytics events that the discovery pages report.
 */
interface TMPrePurchaseWebAnalyticsListener {
    fun onLoadingPage(url: URL)

    fun onPageLoadComplete(url: URL, duration: Long)

    fun onPageLoadProgressBarTimeout(url: URL, duration: Long)

    fun errorOnPageLoad(url: URL, error: Exception)

    fun errorOnWebpage(url: URL, error: Exception)

    fun onWebpageReportedUALPageView(pageView: UALPageView)

    fun onWebpageReportedUALUserAction(action: UALUserAction)
}
