package com.dranotix.mobile.feature.location.domain.model

/**
 * Domain model representing a city.
 */
data class City(
    val id: Int,
    val countryCode: String,
    val name: String,
    val lat: Double,
    val lng: Double,
)
