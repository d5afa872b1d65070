package com.dranotix.mobile.feature.location.data.model

/**
 * The location/market API response: the market locations found for a point.
 */
data class LocationsResponse(
    val locations: List<Location>?
)
