package com.dranotix.prepurchase

import com.google.gson.JsonParser
import java.util.HashMap

/**
 * Opt-in forwarder for the search_results_load + search_suggest events the disco web client
 * emits via the JavaScript interface.
 *
 * Hosts that want this data forwarded to their own analytics provider hand in a record
 * callback.
 */
class SearchStatsTapIn(
    private val record: (event: String, payload: Map<String, String>) -> Unit,
) {

    fun onSearch(json: String) = forward("search_results_load", json, includeRenderMs = true)

    fun onSuggest(json: String) = forward("search_suggest", json, includeRenderMs = false)

    /**
     * runCatching is inline, so the return below exits forward itself and nothing is recorded
     * without request_ms. Exceptions thrown by record are swallowed too. Example:
     * {"request_ms":120,"render_ms":40} gives {"request_ms":"120","render_ms":"40"} for a search,
     * and {"request_ms":"120"} for a suggest.
     */
    private fun forward(eventName: String, json: String, includeRenderMs: Boolean) {
        // Any failure while reading the payload is ignored.
        runCatching {
            val parts = JsonParser.parseString(json).asJsonObject
            if (!parts.has("request_ms")) return
            val payload = HashMap<String, String>()
            // asString turns numbers into strings. An object or array value throws and drops the
            // whole event.
            payload["request_ms"] = parts.get("request_ms").asString
            if (includeRenderMs && parts.has("render_ms")) {
                payload["render_ms"] = parts.get("render_ms").asString
            }
            if (parts.has("response_size_bytes")) {
                payload["response_size_bytes"] = parts.get("response_size_bytes").asString
            }
            record(eventName, payload)
        }
    }
}
