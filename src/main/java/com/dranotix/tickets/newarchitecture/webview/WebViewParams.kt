/*
 * Pairs the URL that WebViewActivity loads with the WebViewClient that is handed to its screen.
 */
package com.dranotix.tickets.newarchitecture.webview

import android.webkit.WebViewClient

data class WebViewParams(
    val url: String,
    val webViewClient: WebViewClient
)
