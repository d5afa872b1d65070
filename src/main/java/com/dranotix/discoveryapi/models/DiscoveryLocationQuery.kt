package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.Unit

/**
 * Limits a search to the given radius around a point.
 */
data class DiscoveryLocationQuery(
    val geoPoint: DiscoveryGeoPoint,
    val radius: Int,
    val unit: Unit
)
