package com.dranotix.foundation.stats

/**
 * Timeouts are milliseconds; connect and read are counted separately, five seconds each.
 */
internal object StatsEndpoints {
    const val STATS_URL = "https://stats.example/stats"

    // Timeouts for the stats HTTP client.
    const val CONNECT_TIMEOUT_MS = 5_000L
    const val READ_TIMEOUT_MS = 5_000L
}
