package com.dranotix.foundation.stats

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber

/**
 * Orchestrator for the WebView stat plumbing.
 *
 * - Stamps `t0 = clockMs()` per WebView when [stampT0] is called.
 * - Layers native context into events received from the IIFE JS bridge.
 * - Buffers events; flushes the batch to a [PostTransport] on demand.
 * - Surfaces debug counters + an optional in-process debug sink.
 *
 * When [enabled] is false the reporter is a no-op for the bridge entry points
 * and [flush] (they return immediately).
 */
internal class WebViewStatsReporter(
    private val transport: PostTransport,
    private val contextProvider: () -> StatsContext,
    private val clockMs: () -> Long,
    private val enabled: Boolean = false,
    private val maxT0Entries: Int = 32,
    private val buffer: StatsEventBuffer = StatsEventBuffer(50),
    private val headersProvider: () -> Map<String, String> = { emptyMap() },
) {
    // Volatile so a sink set on one thread is seen by bridge calls on other threads. `enqueue`
    // reads it once through the safe call.
    @Volatile
    var sink: StatsEventSink? = null

    private val t0Registry = LinkedHashMap<String, T0>()
    private val t0Lock = Any()

    // Atomic because the bridge entry points update these counters outside `t0Lock`.
    private val lostTiming = AtomicLong(0)
    private val bridgeUnknownEvent = AtomicLong(0)

    /**
     * Record the start time (`t0`) for a WebView. Safe to call multiple times
     * for the same `instanceId`; the latest stamp wins. When the registry is
     * full, the oldest entry is evicted.
     */
    fun stampT0(
        instanceId: String,
        isColdStart: Boolean,
    ) {
        if (!enabled) return
        synchronized(t0Lock) {
            // Eviction only happens when a new id would overflow the registry; re-stamping a known
            // id just overwrites it. The first key is the earliest inserted one, because
            // re-putting an existing key does not move it in a LinkedHashMap.
            if (t0Registry.size >= maxT0Entries && !t0Registry.containsKey(instanceId)) {
                t0Registry.keys.firstOrNull()?.let { t0Registry.remove(it) }
            }
            t0Registry[instanceId] = T0(tsMs = clockMs(), isColdStart = isColdStart)
        }
    }

    /**
     * Drop the t0 entry for a destroyed WebView.
     */
    fun onWebViewDestroyed(instanceId: String) {
        synchronized(t0Lock) { t0Registry.remove(instanceId) }
    }

    /**
     * Entry point for the IIFE report. Validates `eventName` against the
     * allow list, consumes the WebView's t0 stamp and enriches the payload
     * with native context.
     */
    fun onIifeReport(
        instanceId: String,
        eventName: String,
        payload: IifeReport,
    ) {
        if (!enabled) return
        if (eventName !in ALLOW_LIST) {
            bridgeUnknownEvent.incrementAndGet()
            return
        }
        val nowMs = clockMs()
        val t0 =
            synchronized(t0Lock) {
                // Removing consumes the stamp. A second report for the same WebView without a new
                // `stampT0` finds null and counts as lost timing.
                t0Registry.remove(instanceId)
            }
        if (t0 == null) {
            lostTiming.incrementAndGet()
            return
        }
        val totalMs = nowMs - t0.tsMs
        // Example: total 1200 ms and page_elapsed_ms 900 give 300 ms of native overhead. When the
        // page clock exceeds the native one, the result is clamped to 0 rather than going
        // negative.
        val nativeOverheadMs = (totalMs - payload.pageElapsedMs).coerceAtLeast(0)

        Timber.tag(TAG).d(
            "onIifeReport %s cold=%b total_ms=%d native_overhead_ms=%d request_ms=%s render_ms=%s src=%s",
            eventName, t0.isColdStart, totalMs, nativeOverheadMs,
            payload.requestMs, payload.renderMs, payload.renderSource,
        )

        val statsContext = contextProvider()
        val event =
            StatsEvent(
                eventName = eventName,
                clientTsMs = nowMs,
                sessionId = statsContext.sessionId,
                appVersion = statsContext.appVersion,
                osVersion = statsContext.osVersion,
                networkType = statsContext.networkType,
                requestMs = payload.requestMs,
                renderMs = payload.renderMs,
                totalMs = totalMs,
                nativeOverheadMs = nativeOverheadMs,
                isColdStart = t0.isColdStart,
                responseSizeBytes = payload.responseSizeBytes,
                bridgeNoRender = payload.bridgeNoRender,
                renderSource = payload.renderSource,
            )
        enqueue(event)
    }

    /**
     * Records an allow-listed event from string fields, without t0 timing.
     * Numeric fields that are missing or unparsable are left null.
     */
    fun recordBridgeEvent(
        eventName: String,
        fields: Map<String, String>,
    ) {
        if (!enabled) return
        if (eventName !in ALLOW_LIST) {
            bridgeUnknownEvent.incrementAndGet()
            return
        }
        val statsContext = contextProvider()
        val event =
            StatsEvent(
                eventName = eventName,
                clientTsMs = clockMs(),
                sessionId = statsContext.sessionId,
                appVersion = statsContext.appVersion,
                osVersion = statsContext.osVersion,
                networkType = statsContext.networkType,
                requestMs = fields["request_ms"]?.toLongOrNull(),
                renderMs = fields["render_ms"]?.toLongOrNull(),
                totalMs = null,
                nativeOverheadMs = null,
                isColdStart = false,
                responseSizeBytes = fields["response_size_bytes"]?.toLongOrNull(),
            )
        enqueue(event)
    }

    private fun enqueue(event: StatsEvent) {
        buffer.append(event)
        sink?.onEvent(event)
    }

    /**
     * Flush the current buffer. POSTs one JSON-array body, which is also
     * `Timber.d`-logged.
     */
    fun flush() {
        if (!enabled) return
        // This cheap check skips the snapshot when nothing is buffered.
        if (buffer.isEmpty()) return
        val batch = buffer.snapshotAndClear()
        // The buffer can be drained between the two calls, for example by `debugSnapshot`.
        // Checking again keeps an empty array from being posted.
        if (batch.isEmpty()) return
        val body = StatsJson.toJsonArray(batch)
        Timber.tag(TAG).d("flush %d event(s) -> %s body=%s", batch.size, STATS_URL, body)
        // Headers are fetched on every flush, so changes take effect on the next batch.
        transport.post(STATS_URL, body, headersProvider())
    }

    fun counters(): com.dranotix.foundation.stats.StatsCounters =
        com.dranotix.foundation.stats.StatsCounters(
            lostTiming = lostTiming.get(),
            bridgeUnknownEvent = bridgeUnknownEvent.get(),
        )

    // This clears the buffer, so the events returned here are never flushed to the transport.
    internal fun debugSnapshot(): List<StatsEvent> = buffer.snapshotAndClear()

    private data class T0(val tsMs: Long, val isColdStart: Boolean)

    private companion object {
        internal const val STATS_URL = "https://metrics.example/stats"
        private const val TAG = "WebViewStats"

        internal val ALLOW_LIST = StatsEventNames.ALLOW_LIST
    }
}
