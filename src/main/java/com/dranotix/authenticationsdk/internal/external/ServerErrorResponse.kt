/*
 * A kotlinx-serializable error body where errorType and message may be null and the other fields
 * may not.
 */
package com.dranotix.authenticationsdk.internal.external

import kotlinx.serialization.Serializable

@Serializable
data class ServerErrorResponse(
    val responseCode: Int,
    val errorType: String?,
    val message: String?,
    val errorCode: String
)
