package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebViewClient
import com.dranotix.tickets.newarchitecture.webview.WebViewActivity
import com.dranotix.tickets.newarchitecture.webview.WebViewParams

/**
 * Opens web pages of the SDK: in the SDK's own web view (the returned intent is started by the
 * caller) or in the device's browser.
 */
object TmxWebUriHelper {

    const val EXTRA_TITLE = "tmx_web_uri_title"
    const val EXTRA_SHOW_PROGRESS_BAR = "tmx_web_uri_show_progress_bar"
    const val EXTRA_INJECT_COOKIE = "tmx_web_uri_inject_cookie"

    /** An intent that shows [webUri] in the SDK's web view; title and flags ride as extras. */
    @JvmStatic
    @JvmOverloads
    fun openWebUriWebView(
        context: Context,
        webUri: String,
        title: String? = null,
        showProgressBar: Boolean = false,
        injectCookie: Boolean = true
    ): Intent =
        WebViewActivity.newInstance(context, WebViewParams(webUri, WebViewClient()))
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_SHOW_PROGRESS_BAR, showProgressBar)
            .putExtra(EXTRA_INJECT_COOKIE, injectCookie)

    /** Shows [url] in the device's browser; an empty url does nothing. */
    @JvmStatic
    fun openWebUriExternal(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
