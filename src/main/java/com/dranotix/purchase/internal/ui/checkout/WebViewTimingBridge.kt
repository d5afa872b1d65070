package com.dranotix.purchase.internal.ui.checkout

import android.webkit.JavascriptInterface
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dranotix.foundation.stats.IifeReport
import com.dranotix.foundation.stats.WebViewStatsReporter

/**
 * JavaScript interface that receives WebView render-timing data as JSON
 * and forwards edp_load reports to [WebViewStatsReporter].
 *
 * instanceIdProvider is invoked at call time; when it returns null the report is dropped.
 * Malformed input is ignored.
 */
internal class WebViewTimingBridge(
    private val reporter: WebViewStatsReporter,
    private val instanceIdProvider: () -> String?,
) {
    /**
     * JavaScript calls this on a WebView background thread, not the main thread.
     */
    @JavascriptInterface
    @Suppress("TooGenericExceptionCaught")
    fun reportWebViewTiming(json: String) {
        // Any parse or type error is swallowed here, and that report is dropped.
        runCatching {
            val obj = JsonParser.parseString(json).asJsonObject
            fun longOrNull(key: String): Long? =
                if (obj.has(key) && !obj.get(key).isJsonNull) obj.get(key).asLong else null
            val report = IifeReport(
                requestMs = longOrNull("request_ms"),
                renderMs  = longOrNull("render_ms"),
                responseSizeBytes = longOrNull("response_size_bytes"),
                pageElapsedMs = longOrNull("page_elapsed_ms") ?: 0L,
                bridgeNoRender = obj.has("bridge_no_render") && obj.get("bridge_no_render").asBoolean,
                renderSource = if (obj.has("render_source") && !obj.get("render_source").isJsonNull)
                                obj.get("render_source").asString else null,
            )
            // The id is read only after parsing succeeds. If it is null, the report is discarded
            // without being sent.
            instanceIdProvider()?.let { id ->
                reporter.onIifeReport(id, "edp_load", report)
            }
        }
    }
}
