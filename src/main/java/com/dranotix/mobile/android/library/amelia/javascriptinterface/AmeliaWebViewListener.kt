package com.dranotix.mobile.android.library.amelia.javascriptinterface

/**
 * Bridge between the Amelia chat page and the app: the page's JavaScript calls
 * ameliaMessageHandler / appviewOpenURL, the WebView client reports finished pages and URLs to
 * open, and the screen registers the handlers that receive them.
 */
interface AmeliaWebViewListener {

    fun ameliaMessageHandler(json: String)

    fun appviewOpenURL(json: String)

    fun onPageFinished()

    fun shouldOverrideUrl(url: String)

    fun setMessageHandler(handler: (String) -> Unit)

    fun setUrlHandler(handler: (String) -> Unit)

    fun setOnPageFinished(handler: () -> Unit)

    fun setShouldOverrideUrl(handler: (String) -> Unit)
}
