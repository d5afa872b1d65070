package com.dranotix.prepurchase

import android.webkit.JavascriptInterface
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dranotix.foundation.stats.IifeReport
import com.dranotix.foundation.stats.WebViewStatsReporter
import timber.log.Timber

/**
 * Bridge object exposed to the loaded page as `window.tmStats.<methodName>(json)`.
 * Parses the JSON payload by field name and forwards it to the reporter.
 */
internal class WebViewTimingBridge(
    private val reporter: WebViewStatsReporter,
    private val instanceIdProvider: () -> String?,
    private val eventNameProvider: () -> String?
) {
    /**
     * The annotation is needed for the page to call this method. Its name must equal
     * WebViewTimingInjector.REPORT_METHOD.
     */
    @JavascriptInterface
    fun reportWebViewTiming(json: String) {
        Timber.tag("WebViewStats").d("bridge received IIFE payload: %s", json)
        try {
            // Non-object JSON or wrongly typed fields throw here or while building the report, and
            // the catch below absorbs them.
            val obj = JsonParser.parseString(json).asJsonObject
            // A missing page_elapsed_ms becomes 0, a missing bridge_no_render becomes false, and
            // an absent or JSON-null render_source becomes null.
            val report = IifeReport(
                requestMs = obj.longOrNull("request_ms"),
                renderMs = obj.longOrNull("render_ms"),
                responseSizeBytes = obj.longOrNull("response_size_bytes"),
                pageElapsedMs = obj.longOrNull("page_elapsed_ms") ?: 0L,
                bridgeNoRender = obj.has("bridge_no_render") && obj.get("bridge_no_render").asBoolean,
                renderSource = if (obj.has("render_source") && !obj.get("render_source").isJsonNull)
                    obj.get("render_source").asString else null
            )
            /* drop if we have no instance to attach to — not an error */
            val id = instanceIdProvider() ?: return
            // The providers are read on each call, so the id and event name are the current ones
            // when the page reports.
            reporter.onIifeReport(
                instanceId = id,
                eventName = eventNameProvider() ?: return,
                payload = report
            )
        } catch (_: Throwable) {
            /* swallow — bridge must never crash the page */
        }
    }

    /**
     * An absent or JSON-null value gives null. A non-numeric value throws.
     */
    private fun JsonObject.longOrNull(key: String): Long? =
        if (has(key) && !get(key).isJsonNull) get(key).asLong else null
}
