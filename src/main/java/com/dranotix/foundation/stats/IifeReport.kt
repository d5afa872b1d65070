package com.dranotix.foundation.stats

/**
 * Timing measurements and bridge flags collected for one IIFE capture.
 *
 * @property requestMs        Request duration in milliseconds, or `null` when not measured.
 * @property renderMs         Render duration in milliseconds, or `null` when not measured.
 * @property responseSizeBytes Size of the response body in bytes, or `null` when unknown.
 * @property pageElapsedMs    Elapsed page time in milliseconds.
 * @property bridgeNoRender   `true` when the bridge reported that nothing was rendered.
 * @property renderSource     Identifier of the render source, or `null` when none is known.
 */
internal data class IifeReport(
    val requestMs: Long?,
    val renderMs: Long?,
    val responseSizeBytes: Long?,
    val pageElapsedMs: Long,
    val bridgeNoRender: Boolean,
    val renderSource: String?,
)
