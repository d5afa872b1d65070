/*
 * Shows a web page inside Compose by wrapping an Android WebView, with JavaScript, DOM storage,
 * wide viewport and zoom turned on. The factory builds the view and stores it in state so the back
 * handler can check its history. The update lambda instruments the view and loads the URL.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import io.lormelix.capture.webview.WebViewCapture

@Composable
fun WebViewScreen(
    url: String,
    onBackPressed: () -> Unit,
    webViewClient: WebViewClient? = null,
    modifier: Modifier = Modifier
) {
    // Stays null until the factory runs, and while it is null back presses go straight to
    // onBackPressed.
    var currentWebView: WebView? by remember { mutableStateOf(null) }
    // Navigate back inside the web view first, leave the screen only when there is no history
    BackHandler {
        val webView = currentWebView
        if (webView?.canGoBack() == true) {
            webView.goBack()
        } else {
            onBackPressed()
        }
    }

    val factory = remember(webViewClient) {
        { context: Context ->
            val webView = WebView(context)

            webView.settings.javaScriptEnabled = true
            // A WebView with no client hands link navigation to other apps, so a default client
            // keeps pages loading in place.
            webView.webViewClient = webViewClient ?: WebViewClient()
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            webView.settings.setSupportZoom(true)
            webView.settings.domStorageEnabled = true
            currentWebView = webView
            webView
        }
    }
    // Keyed on url, so a changed url produces a new lambda that loads the new address.
    val update = remember(url) {
        { webView: WebView ->
            WebViewCapture.instrument(webView)
            webView.loadUrl(url)
        }
    }
    AndroidView(
        factory = factory,
        modifier = modifier,
        update = update,
    )
}
