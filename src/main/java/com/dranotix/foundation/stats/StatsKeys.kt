/*
 * Defines the key names that StatsEvent.toJsonMap writes, plus fixed values such as the schema
 * version and the platform, which go into every map as values, not keys.
 */
package com.dranotix.foundation.stats

/** Stats event schema keys and fixed values. */
object StatsKeys {
    const val SCHEMA_VERSION = "schema_version"
    /**
     * This is a string, so the JSON output holds "1" rather than the number 1.
     */
    const val SCHEMA_VERSION_VALUE = "1"
    const val EVENT_NAME = "event_name"
    const val CLIENT_TS_MS = "client_ts_ms"
    const val SESSION_ID = "session_id"
    const val APP_VERSION = "app_version"
    const val PLATFORM = "platform"
    const val PLATFORM_ANDROID = "android"
    const val OS_VERSION = "os_version"
    const val NETWORK_TYPE = "network_type"
    const val REQUEST_MS = "request_ms"
    const val RENDER_MS = "render_ms"
    const val TOTAL_MS = "total_ms"
    const val NATIVE_OVERHEAD_MS = "native_overhead_ms"
    const val IS_COLD_START = "is_cold_start"
    const val RESPONSE_SIZE_BYTES = "response_size_bytes"
    const val BRIDGE_NO_RENDER = "bridge_no_render"
    const val RENDER_SOURCE = "render_source"
    const val PAGE_ELAPSED_MS = "page_elapsed_ms"
}
