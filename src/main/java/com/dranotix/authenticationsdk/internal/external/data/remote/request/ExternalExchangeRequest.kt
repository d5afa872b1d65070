/*
 * Serializable request body carrying the single external ID token to exchange.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.request

import kotlinx.serialization.Serializable

@Serializable
internal data class ExternalExchangeRequest(
    val externalIdToken: String
)
