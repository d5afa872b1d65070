/*
 * Serializable response with an optional access token; expiresAt defaults to -1 when absent.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class ExternalHostResponse(
    val accessToken: String? = null,
    val expiresAt: Long = -1L
)
