/*
 * Serializable optional latitude and longitude pair; missing keys decode as null.
 */
package com.dranotix.tickets.newarchitecture.events.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class GeoLocationDto(
    val latitude: Double? = null,
    val longitude: Double? = null
)
