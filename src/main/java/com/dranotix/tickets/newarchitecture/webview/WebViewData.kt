/*
 * Tells a web view what to show: a URL to load, or inline content with optional load parameters.
 */
package com.dranotix.tickets.newarchitecture.webview

sealed class WebViewData {
    data class URL(val url: String): WebViewData()

    data class WebData(
        val baseUrl: String? = null,
        val data: String,
        val mimeType: String? = null,
        val encoding: String? = null,
        val historyUrl: String? = null
    ): WebViewData()
}
