package com.dranotix.tickets.util.extensions

import android.content.Context
import android.webkit.WebViewClient
import com.dranotix.tickets.newarchitecture.webview.WebViewActivity
import com.dranotix.tickets.newarchitecture.webview.WebViewParams

/**
 * Opens [url] in the SDK's own web view screen.
 */
fun Context.openWebView(url: String) {
    startActivity(WebViewActivity.newInstance(this, WebViewParams(url, WebViewClient())))
}
