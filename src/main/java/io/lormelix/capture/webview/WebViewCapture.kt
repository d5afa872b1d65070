package io.lormelix.capture.webview

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * Instruments a WebView for capture: the page can report its events (page views, network
 * requests, errors, console logs) through a JavaScript bridge, and each report is logged.
 */
object WebViewCapture {
    private const val TAG = "WebViewCapture"
    const val BRIDGE_NAME = "LormelixCapture"

    /**
     * Call before loading a page. Adding the bridge again replaces the previous one, so calling it
     * before every load is safe.
     */
    @JvmStatic
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun instrument(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(Bridge(), BRIDGE_NAME)
    }

    private class Bridge {
        /** one report from the page: its type (e.g. "pageView", "error") and its payload */
        @JavascriptInterface
        fun log(type: String?, payload: String?) {
            Log.i(TAG, "webview $type: $payload")
        }
    }
}
