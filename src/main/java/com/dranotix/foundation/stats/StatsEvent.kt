/*
 * Holds one performance measurement for an event and turns it into a flat map keyed by StatsKeys
 * names, which StatsJson hands to Gson. The schema version and platform come from fixed StatsKeys
 * values, not from fields.
 */
package com.dranotix.foundation.stats

/**
 * One performance stats event.
 * All timings in ms.
 */
data class StatsEvent(
    val eventName: String,
    val clientTsMs: Long,
    val sessionId: String?,
    val appVersion: String,
    val osVersion: String,
    val networkType: String,
    val requestMs: Long?,
    val renderMs: Long?,
    val totalMs: Long?,
    val nativeOverheadMs: Long?,
    val isColdStart: Boolean,
    val responseSizeBytes: Long?,
    val bridgeNoRender: Boolean = false,
    val renderSource: String? = null
) {
    fun toJsonMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>(
            StatsKeys.SCHEMA_VERSION to StatsKeys.SCHEMA_VERSION_VALUE,
            StatsKeys.EVENT_NAME to eventName,
            StatsKeys.CLIENT_TS_MS to clientTsMs,
            StatsKeys.SESSION_ID to sessionId,
            StatsKeys.APP_VERSION to appVersion,
            StatsKeys.PLATFORM to StatsKeys.PLATFORM_ANDROID,
            StatsKeys.OS_VERSION to osVersion,
            StatsKeys.NETWORK_TYPE to networkType
        )
        // A null timing or size adds no key at all, while sessionId is always present even when
        // null.
        requestMs?.let { map[StatsKeys.REQUEST_MS] = it }
        renderMs?.let { map[StatsKeys.RENDER_MS] = it }
        totalMs?.let { map[StatsKeys.TOTAL_MS] = it }
        nativeOverheadMs?.let { map[StatsKeys.NATIVE_OVERHEAD_MS] = it }
        map[StatsKeys.IS_COLD_START] = isColdStart
        responseSizeBytes?.let { map[StatsKeys.RESPONSE_SIZE_BYTES] = it }
        // This flag is written only when true, unlike is_cold_start, which every map carries.
        if (bridgeNoRender) {
            map[StatsKeys.BRIDGE_NO_RENDER] = true
        }
        renderSource?.let { map[StatsKeys.RENDER_SOURCE] = it }
        return map
    }
}
