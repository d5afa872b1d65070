package com.dranotix.authenticationsdk.internal.ui.components

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows [url] in a web view. By default a redirect to another scheme than http(s) (the app's
 * login redirect) goes out as a browser sends it: an ACTION_VIEW intent that the activity of the
 * app's manifest declaring the scheme takes. With [forceNewSession] the web view's cookies and
 * storage are cleared first.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun ComposeWebView(
    activity: Activity,
    url: String,
    forceNewSession: Boolean,
    webViewClient: WebViewClient = RedirectWebViewClient(activity)
) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            if (forceNewSession) {
                CookieManager.getInstance().removeAllCookies(null)
                WebStorage.getInstance().deleteAllData()
            }
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                this.webViewClient = webViewClient
                loadUrl(url)
            }
        }
    )
}

private class RedirectWebViewClient(private val activity: Activity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.url ?: return false
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
                    .setPackage(activity.packageName)
            )
        } catch (e: ActivityNotFoundException) {
            // No activity of the app declares this scheme; the link is not followed.
        }
        return true
    }
}
