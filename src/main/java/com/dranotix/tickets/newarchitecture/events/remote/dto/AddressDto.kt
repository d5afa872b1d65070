/*
 * Serializable postal address whose fields are all optional and null by default; postalCode maps
 * to the JSON key postal_code.
 */
package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressDto(
    val line1: String? = null,
    val city: String? = null,
    val region: String? = null,
    val country: String? = null,
    @SerialName("postal_code")
    val postalCode: String? = null
)
