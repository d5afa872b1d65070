/*
 * Declares the calls that page scripts may make on the app; @JavascriptInterface exposes each
 * method to JavaScript, and each one receives the page's payload as a single JSON string.
 */
package com.dranotix.foundation.analytics

import android.webkit.JavascriptInterface

interface IUnifiedAnalyticsJsInterface {

    @JavascriptInterface
    fun appviewAddToCartEvent(json: String)

    @JavascriptInterface
    fun appviewLogAction(json: String)

    @JavascriptInterface
    fun appviewLogPageView(json: String)

    @JavascriptInterface
    fun appviewTmPromotedClick(json: String)

    @JavascriptInterface
    fun appviewTransactionEvent(json: String)

    @JavascriptInterface
    fun displayNativeLocationSelector(json: String)
}
