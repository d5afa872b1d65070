package com.lorrovia.sdk.ubform.telemetry

import kotlinx.coroutines.flow.Flow

/**
 * Source of the SDK's telemetry, sent along with its requests.
 */
interface TelemetryClient {
    /** the collected telemetry logs, one string per emission; null when telemetry is off */
    val logs: Flow<String>?
}
