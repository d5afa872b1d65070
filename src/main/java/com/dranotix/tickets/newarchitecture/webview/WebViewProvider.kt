package com.dranotix.tickets.newarchitecture.webview

// Holds the params between building the intent and the activity reading them
object WebViewProvider {
    /**
     * Single slot: each set overwrites it, and nothing here clears it.
     */
    private var params: WebViewParams? = null

    fun setWebViewParams(params: WebViewParams) {
        this.params = params
    }

    fun getWebViewParams(): WebViewParams =
        params ?: throw IllegalStateException("WebViewParams not set")
}
