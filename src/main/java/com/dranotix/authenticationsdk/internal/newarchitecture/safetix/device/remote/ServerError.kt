package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable so partial error bodies still parse. A null status or message leaves the
 * HTTP status line value in place.
 */
@JsonClass(generateAdapter = true)
/**
 * Represents a server error response.
 *
 * @property status The HTTP status code of the error, encoded as an [Int].
 * @property error A short description of the error, encoded as a [String].
 * @property message A more detailed message describing the error, encoded as a [String].
 */
internal data class ServerError(
    @Json(name = "status")
    val status: Int?,
    @Json(name = "error")
    val error: String?,
    @Json(name = "message")
    val message: String?,
)
