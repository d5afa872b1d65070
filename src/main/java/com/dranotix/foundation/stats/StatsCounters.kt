package com.dranotix.foundation.stats

/**
 * Per-category error tallies.
 *
 * @property lostTiming        Number of reports whose timing was lost.
 * @property bridgeUnknownEvent Total count of unknown bridge events.
 */
internal data class StatsCounters(
    val lostTiming: Long,
    val bridgeUnknownEvent: Long,
)
