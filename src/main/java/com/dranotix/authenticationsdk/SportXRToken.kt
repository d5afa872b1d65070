package com.dranotix.authenticationsdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The token response of the SportXR OAuth token endpoint (code exchange and refresh).
 */
@JsonClass(generateAdapter = false)
data class SportXRToken(
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String? = null,
    @Json(name = "id_token")
    val idToken: String? = null,
    @Json(name = "expires_at")
    val expiresAt: Long? = null
)
