package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

import android.webkit.JavascriptInterface

/**
 * The object that the add-ons page reaches as `android`: it hands the id of the event that a
 * purchase was made for to [callback].
 */
class RoktWebViewJSInterface(private val callback: RoktEventCallback) {

    @JavascriptInterface
    fun onPurchaseEventId(eventId: String) {
        callback.onPurchaseEventId(eventId)
    }
}
