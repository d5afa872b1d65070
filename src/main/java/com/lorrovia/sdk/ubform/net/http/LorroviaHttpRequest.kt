package com.lorrovia.sdk.ubform.net.http

import android.util.Base64
import com.lorrovia.sdk.ubform.telemetry.TelemetryClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

/**
 * A request for a LorroviaHttpClient. The method is the name of a LorroviaHttpRequestMethod.
 */
interface LorroviaHttpRequest {
    val method: String
    val url: String
    val headers: Map<String, String>?
    val body: String?
}

/**
 * Method to encode telemetry data in the header of a LorroviaHttpRequest.
 */
internal fun LorroviaHttpRequest.addTelemetryToHeader(telemetry: TelemetryClient): Flow<LorroviaHttpRequest> =
    telemetry.logs?.flatMapConcat {
        // Each emitted log yields one request. Empty logs, or null logs, pass the request on
        // unchanged.
        if (it.isEmpty()) {
            flowOf(this)
        } else {
            // Base64.DEFAULT wraps its output with line breaks, which would split the header
            // value, so they are stripped.
            val encodedTelemetry = Base64.encodeToString(it.toByteArray(), Base64.DEFAULT).replace("\n", "")
            flowOf(object : LorroviaHttpRequest {
                override val method = this@addTelemetryToHeader.method
                override val url = this@addTelemetryToHeader.url
                // If the original headers are null, the result stays null and no telemetry header
                // is sent.
                override val headers = this@addTelemetryToHeader.headers?.plus("telemetry-data" to encodedTelemetry)
                override val body = this@addTelemetryToHeader.body
            })
        }
    } ?: flowOf(this)

/**
 * Method to retrieve telemetry data in the header of a LorroviaHttpRequest.
 */
internal fun LorroviaHttpRequest.getTelemetryFromHeader(): String? =
    headers?.get("telemetry-data")?.let { String(Base64.decode(it, Base64.DEFAULT)) }
