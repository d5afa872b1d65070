package com.dranotix.tickets.event_tickets.installments.webview

import android.webkit.JavascriptInterface
import com.dranotix.tickets.newarchitecture.webview.javascriptinterface.JavascriptInterfaceBridge

/**
 * The object that the installments page reaches as `android`: when the page is done it tells
 * [onClose] whether the tickets should be fetched again and which message to show, if any.
 */
class InstallmentsWebViewJSInterface(
    private val onClose: (shouldUpdateTickets: Boolean, toastMessage: String?) -> Unit
) : JavascriptInterfaceBridge {

    override val name: String = "android"

    @JavascriptInterface
    fun close(shouldUpdateTickets: Boolean, toastMessage: String?) {
        onClose(shouldUpdateTickets, toastMessage)
    }
}
