package com.dranotix.mobile.android.library.amelia.javascriptinterface

import android.webkit.JavascriptInterface
import javax.inject.Inject

/**
 * Hands each call of the chat page to the handler set for it; a call with no handler set is
 * dropped. Page calls arrive on the WebView's JavaScript thread.
 */
class AmeliaWebViewListenerImpl @Inject constructor() : AmeliaWebViewListener {

    private var messageHandler: ((String) -> Unit)? = null
    private var urlHandler: ((String) -> Unit)? = null
    private var pageFinishedHandler: (() -> Unit)? = null
    private var shouldOverrideUrlHandler: ((String) -> Unit)? = null

    @JavascriptInterface
    override fun ameliaMessageHandler(json: String) {
        messageHandler?.invoke(json)
    }

    @JavascriptInterface
    override fun appviewOpenURL(json: String) {
        urlHandler?.invoke(json)
    }

    override fun onPageFinished() {
        pageFinishedHandler?.invoke()
    }

    override fun shouldOverrideUrl(url: String) {
        shouldOverrideUrlHandler?.invoke(url)
    }

    override fun setMessageHandler(handler: (String) -> Unit) {
        messageHandler = handler
    }

    override fun setUrlHandler(handler: (String) -> Unit) {
        urlHandler = handler
    }

    override fun setOnPageFinished(handler: () -> Unit) {
        pageFinishedHandler = handler
    }

    override fun setShouldOverrideUrl(handler: (String) -> Unit) {
        shouldOverrideUrlHandler = handler
    }
}
