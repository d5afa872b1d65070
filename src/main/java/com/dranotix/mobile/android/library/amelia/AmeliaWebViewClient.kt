package com.dranotix.mobile.android.library.amelia

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.foundation.webview.WebViewCrashHandler
import com.dranotix.mobile.android.library.amelia.javascriptinterface.AmeliaWebViewListener
import javax.inject.Inject

class AmeliaWebViewClient @Inject constructor(
    private val ameliaWebViewListener: AmeliaWebViewListener,
) : WebViewClient() {

    /**
     * Callback invoked when the WebView's renderer process crashes or is killed by the
     * system. The signal is passed through [WebViewCrashHandler] to whatever the host
     * wired up here.
     */
    var onRendererGone: (() -> Unit)? = null

    /**
     * The listener is notified only after the base class has handled the finished page.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        ameliaWebViewListener.onPageFinished()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request reaches the listener as the text "null", because Kotlin's toString on
        // null returns that.
        ameliaWebViewListener.shouldOverrideUrl(request?.url.toString())

        // Returning true stops the WebView from loading any URL itself, so navigation is left to
        // the listener.
        return true
    }

    /**
     * WebViewClient treats a false return as unhandled, and the system then kills the app.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean =
        WebViewCrashHandler.handleRenderProcessGone(view, detail) { onRendererGone?.invoke() }
}
