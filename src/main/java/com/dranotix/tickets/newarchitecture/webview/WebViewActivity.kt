/*
 * Shows a Compose WebView screen whose URL and WebViewClient come from WebViewParams. newInstance
 * stores the params in the WebViewProvider singleton and onCreate reads them back, so the Intent
 * itself carries no extras.
 */
package com.dranotix.tickets.newarchitecture.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity

class WebViewActivity: AppCompatActivity() {
    private lateinit var webViewParams: WebViewParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws IllegalStateException if newInstance has not stored params in this process
        // before the activity is created.
        webViewParams = WebViewProvider.getWebViewParams()
        setContent {
            WebViewScreen(webViewClient = webViewParams.webViewClient, data = WebViewData.URL(webViewParams.url))
        }
    }

    companion object {
        fun newInstance(context: Context, params: WebViewParams): Intent {
            WebViewProvider.setWebViewParams(params)
            return Intent(context, WebViewActivity::class.java)
        }
    }
}
