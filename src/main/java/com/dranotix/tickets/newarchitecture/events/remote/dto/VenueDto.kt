/*
 * Decodes a venue from JSON, mapping the venue_id and geolocation keys to properties.
 */
package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode without error.
 */
@Serializable
data class VenueDto(
    @SerialName("venue_id")
    val id: String? = null,
    val name: String? = null,
    val timezone: String? = null,
    val address: AddressDto? = null,
    @SerialName("geolocation")
    val geoLocation: GeoLocationDto? = null,
)
