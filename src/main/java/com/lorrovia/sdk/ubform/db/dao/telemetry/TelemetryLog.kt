package com.lorrovia.sdk.ubform.db.dao.telemetry

/**
 * One stored telemetry log; [id] is null until the log is stored.
 */
internal data class TelemetryLog(val id: Long? = null, val log: String)
