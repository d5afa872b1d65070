/*
 * A search centre; VenueSearchQueryMapper writes it as "latitude,longitude".
 */
package com.dranotix.discoveryapi.models

data class DiscoveryGeoPoint(
    val latitude: Double,
    val longitude: Double
)
