/*
 * Combines host and archtics parts; neither has a default, so decoding fails if either is absent.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ExternalExchangeResponse(
    val host: ExternalHostResponse,
    val archtics: ExternalArchticsResponse
)
