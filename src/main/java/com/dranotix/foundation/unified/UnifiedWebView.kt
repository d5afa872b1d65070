package com.dranotix.foundation.unified

import android.webkit.WebView

interface UnifiedWebView {

    /**
     * Does nothing unless the implementing class is itself a WebView.
     */
    fun appviewLoginStatusUpdated(loggedIn: Boolean) {
        forWebView {
            UnifiedWebViewUtil.appviewLoginStatusUpdated(it, loggedIn)
        }
    }

    // Runs the action only when this is implemented by a WebView.
    fun forWebView(action: (WebView) -> Any?) {
        if (this is WebView) {
            action(this)
        }
    }
}
