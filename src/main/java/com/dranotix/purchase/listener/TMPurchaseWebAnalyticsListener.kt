package com.dranotix.purchase.listener

import com.dranotix.foundation.entity.UALViewItem
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.entity.UALPageView
import com.dranotix.purchase.entity.UALUserAction
import java.net.URL

/**
 *  Interface containing purchase flow Web Analytics callback methods
 *
 */
interface TMPurchaseWebAnalyticsListener {

    /**
     * Callback for page view report into UAL events
     *
     * @param pageView UALPageView
     */
    fun onWebpageReportedUALPageView(pageView: UALPageView)

    /**
     * Callback for commerce event report into UAL events
     *
     * @param commerceEvent UALCommerceEvent
     */
    fun onWebpageReportedUALCommerceEvent(commerceEvent: UALCommerceEvent)

    /**
     * Callback for user action report into UAL events
     *
     * @param action UALUserAction
     */
    fun onWebpageReportedUALUserAction(action: UALUserAction)

    /**
     * Callback for user view item report into UAL events
     *
     * @param viewItem UALViewItem
     */
    fun onWebReportedViewItem(viewItem: UALViewItem)

    /**
     * This method is invoked when something goes wrong on the specified web page in WebView
     */
    fun errorOnWebpage(url: URL, error: Exception)

    /**
     * This method is invoked when something goes wrong on the page load of WebView
     */
    fun errorOnPageLoad(url: URL, error: Exception)

}
