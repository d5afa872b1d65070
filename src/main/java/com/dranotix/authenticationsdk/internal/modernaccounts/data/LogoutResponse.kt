package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.Json

/**
 * The logout endpoint's answer; [statusCodeValue] is 202 when the session was ended.
 */
data class LogoutResponse(
    @Json(name = "statusCodeValue")
    val statusCodeValue: Int? = null,
    @Json(name = "statusCode")
    val statusCode: String? = null
)
