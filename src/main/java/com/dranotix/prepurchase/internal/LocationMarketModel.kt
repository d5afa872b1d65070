package com.dranotix.prepurchase.internal

/**
 * The host app's market location as the discovery pages take it: its names, market and DMA ids,
 * language, geohash, distance unit, coordinates (as text) and country code.
 */
data class LocationMarketModel(
    val description: String,
    val name: String,
    val dmaId: String,
    val marketId: String,
    val marketName: String,
    val langCode: String,
    val geoHash: String,
    val unit: String,
    val latitude: String,
    val longitude: String,
    val countryCode: String
)
