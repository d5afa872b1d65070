package com.dranotix.foundation.stats

/**
 * Immutable environment snapshot shared by stats reports.
 *
 * @property sessionId Session identifier; null when none was provided.
 * @property appVersion Application version string.
 * @property osVersion Operating system version string.
 * @property networkType Network type description.
 */
internal data class StatsContext(
    val sessionId: String?,
    val appVersion: String,
    val osVersion: String,
    val networkType: String,
)
