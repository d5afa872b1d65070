package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps the add-ons page inside the web view while it stays on its own host. A link that leaves
 * the host ends the flow: it is not loaded and [onFlowFinished] is called instead.
 */
class RoktWebViewClient(private val onFlowFinished: () -> Unit) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val currentHost = view.url?.let { Uri.parse(it).host }
        val targetHost = request.url.host
        if (currentHost != null && targetHost != currentHost) {
            onFlowFinished()
            return true
        }
        return false
    }
}
