/*
 * Decoded token pair plus expiry; missing token fields decode as null, and a missing expiresAt
 * decodes as -1.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ExternalArchticsResponse(
    val idToken: String? = null,
    val accessToken: String? = null,
    val expiresAt: Long = -1
)
