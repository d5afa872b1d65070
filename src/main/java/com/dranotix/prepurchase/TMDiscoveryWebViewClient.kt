/*
 * Routes a WebView's navigation requests and page lifecycle events to an optional
 * TMDiscoveryListener, set through setListener. shouldOverrideUrlLoading uses the DiscoveryUtils
 * checks to decide between three outcomes: let the WebView load the URL, hand it to the listener
 * as intercepted, or report it as an external launch. Page-start and history callbacks report each
 * URL as home or non-home. Page finish ends a pending country switch. With no listener set, these
 * events are dropped, but the stats hook and the country-switch reset still run.
 */
package com.dranotix.prepurchase

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dranotix.foundation.webview.WebViewCrashHandler
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.isDetailPage
import com.dranotix.prepurchase.util.isFastlyDebug
import com.dranotix.prepurchase.util.isIdentity
import com.dranotix.prepurchase.util.isTMDesktop

import timber.log.Timber

internal class TMDiscoveryWebViewClient : WebViewClient() {

    private var listener: TMDiscoveryListener? = null

    /** Invoked with the URL of every page that starts loading. */
    internal var statsHook: ((url: String) -> Unit)? = null

    fun setListener(listener: TMDiscoveryListener?) {
        this.listener = listener
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

        // With a null request this yields the text "null", which is then parsed and classified
        // like any other URL.
        val requestUrl = request?.url.toString()
        Timber.i("disco sdk: shouldOverrideUrlLoading url:${requestUrl}")
        val requestUri = Uri.parse(requestUrl)

        // During a country switch, every URL takes this branch, even one whose path is not
        // handled.
        if (DiscoveryUtils.doesUrlContainHandledPath(requestUri) || DiscoveryUtils.isSwitchingCountry()) {
            if (requestUri.isTMDesktop() || requestUrl.isDetailPage()) {
                listener?.shouldInterceptURL(requestUri)
            } else {
               // The default result lets the WebView load the URL itself.
               return super.shouldOverrideUrlLoading(view, request)
            }
        } else {
            if (requestUrl.isIdentity() || requestUrl.isFastlyDebug()) {
                listener?.shouldInterceptURL(requestUri)
            } else {
                listener?.didLaunchExternalUrl(requestUrl)
            }
        }
        // Returning true stops the WebView from loading the URL. The listener takes over, or
        // nothing loads if no listener is set.
        return true
    }


    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }


    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)

        listener?.onPageCommitVisible(view, url)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Together with onPageStarted, this can report didLoadNonHome more than once for one
        // navigation, including on reloads.
        url.takeIf {
            !DiscoveryUtils.isHomePath(Uri.parse(it))
        }?.let {
            listener?.didLoadNonHome(it)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        Timber.d("Current url -> $url")
        listener?.onPageStarted(url)

        if (DiscoveryUtils.isHomePath(Uri.parse(url))) {
            Timber.d("Did Load Home URL -> $url")
            listener?.didLoadHome(url)

        } else {
            Timber.d("Did Load Non Home URL -> $url")
            listener?.didLoadNonHome(url)
        }

        // Report the started page to the stats hook
        statsHook?.invoke(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        listener?.onPageFinished(url)

        // The switch flag is cleared only once the page finishes loading. Clearing history here
        // means back navigation cannot return to pages from before the switch.
        if (DiscoveryUtils.isSwitchingCountry()) {
            DiscoveryUtils.setSwitchingCountry(false)
            view.clearHistory()
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)

        listener?.onWebViewError(view, request, error)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // The callback notifies the listener. Whether it runs, and the returned value, come from
        // WebViewCrashHandler.
        return WebViewCrashHandler.handleRenderProcessGone(view, detail) {
            listener?.onRendererGone()
        }
    }
}
