package com.dranotix.mobile.feature.location.data.model

/**
 * One market location of the location/market API. Coordinates are integers scaled by 10000, as
 * text (e.g. "405000" for 40.5).
 */
data class Location(
    val description: String,
    val name: String,
    val dmaId: String,
    val marketId: String,
    val marketName: String,
    val latitude: String,
    val longitude: String
)
