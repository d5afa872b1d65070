/*
 * Embeds an Android WebView in Compose with JavaScript and DOM storage on, and navigation is
 * handled by the caller's client. A Box stacks a spinner over the view, driven by a flag that the
 * caller owns and shares with that client.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The extras (add-ons) page in a web view. The page is loaded once, when the view is made; a
 * progress indicator covers it while [loading] is true (the web view client clears it).
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ExtrasWebView(
    webViewUrl: String,
    modifier: Modifier = Modifier,
    webViewClient: WebViewClient,
    loading: MutableState<Boolean>
) {
    Box(modifier = modifier) {
        // factory runs only when the view is first created, and there is no update block. A new
        // webViewUrl or webViewClient passed in on recomposition therefore never reaches the
        // existing WebView.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    this.webViewClient = webViewClient
                    loadUrl(webViewUrl)
                }
            }
        )
        // Reading loading.value subscribes this Box to the flag, so setting it to false recomposes
        // and removes the spinner. The spinner is emitted after the AndroidView, so it draws on
        // top of it.
        if (loading.value) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = TicketsSDKTheme.colors.primary
            )
        }
    }
}
