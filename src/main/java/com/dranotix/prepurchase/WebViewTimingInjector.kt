package com.dranotix.prepurchase

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.dranotix.foundation.stats.WebViewTimingIife

object WebViewTimingInjector {
    const val BRIDGE = "tmStats"
    const val REPORT_METHOD = "reportWebViewTiming"

    /**
     * DOCUMENT_START needs no further injection. Otherwise the caller should call evalScript when
     * a page starts.
     */
    fun modeFor(featureSupported: Boolean): InjectionMode =
        if (featureSupported) InjectionMode.DOCUMENT_START
        else InjectionMode.ON_PAGE_STARTED_EVAL

    /* Installs the script at document start when supported; returns the mode the caller should use. */
    fun installDocumentStart(webView: WebView): InjectionMode {
        val supported = WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)
        // "*" matches every origin, so the script runs on each page the WebView loads, before that
        // page's own scripts.
        if (supported) {
            /* apply to all origins */
            WebViewCompat.addDocumentStartJavaScript(
                webView,
                WebViewTimingIife.script(BRIDGE, REPORT_METHOD),
                setOf("*")
            )
        }
        return modeFor(supported)
    }

    /* On-page-started eval fallback. */
    fun evalScript(webView: WebView) {
        // The result callback is null because the script reports through the bridge instead.
        webView.evaluateJavascript(WebViewTimingIife.script(BRIDGE, REPORT_METHOD), null)
    }
}
