/*
 * Hosts an Android WebView inside Compose and provides a helper for leaving the screen. The
 * factory builds the view once, attaching the given client, enabling JavaScript and DOM storage,
 * blocking file access and registering each JavaScript bridge. The update block then loads either
 * a remote URL, after capture instrumentation, or inline data. closeScreen pops the navigation
 * stack, or finishes the host Activity when nothing lies behind.
 */
package com.dranotix.tickets.newarchitecture.webview

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController

import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.newarchitecture.webview.javascriptinterface.JavascriptInterfaceBridge

import io.lormelix.capture.webview.WebViewCapture

@Composable
fun WebViewScreen(
    webViewClient: WebViewClient,
    data: WebViewData,
    modifier: Modifier = Modifier,
    javascriptInterfaces: List<JavascriptInterfaceBridge> = emptyList()
) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                this.webViewClient = webViewClient
                clearHistory()
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    allowFileAccess = false
                    cacheMode = WebSettings.LOAD_DEFAULT
                }
                // Bridges are registered before update loads anything, so the first page already
                // sees each one under its name.
                javascriptInterfaces.forEach {
                    addJavascriptInterface(it, it.name)
                }
            }
        },
        modifier = modifier,
        update = {
            when (data) {
                is WebViewData.URL -> {
                    // Only remote URLs are instrumented for capture
                    WebViewCapture.instrument(it)
                    // The update block can run again on recomposition, and each run reloads the
                    // page.
                    it.loadUrl(data.url)
                }
                is WebViewData.WebData -> it.loadDataWithBaseURL(
                    data.baseUrl,
                    data.data,
                    data.mimeType,
                    data.encoding,
                    data.historyUrl
                )
            }
        }
    )
}

fun NavHostController.closeScreen(
    context: Context,
    onClose: () -> Unit
) {
    // With no previous entry, navigating up has nothing to return to, so onClose runs first and
    // then the Activity finishes, if one is found.
    if (previousBackStackEntry == null) {
        onClose()
        context.getActivity()?.finish()
    } else {
        navigateUp()
    }
}
