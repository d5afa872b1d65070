package com.dranotix.android.shared.models

/**
 * A market location the user is in or has chosen: its names, market and DMA ids, coordinates (as
 * text), geohash, distance unit and country code.
 */
class LocationMarketModel(
    val description: String,
    displayName: String,
    val dmaId: String,
    marketID: String,
    val marketName: String,
    val currentLanguage: String,
    val geoHash: String,
    val unit: String,
    lat: String,
    lng: String,
    country: String,
    userSelectedLocation: String,
    val id: Int? = null
) {
    val name: String = displayName
    val marketId: String = marketID
    val latitude: String = lat
    val longitude: String = lng
    val countryCode: String = country

    /** The language code of the market (its current language). */
    fun getLangCode(): String = currentLanguage

    /** The location as the user picked it, e.g. "Leeds, UK". */
    var userSelectedLocation: String = userSelectedLocation

    // Positional parts in the order of the constructor, for callers that destructure the model.
    operator fun component1() = description
    operator fun component2() = name
    operator fun component3() = dmaId
    operator fun component4() = marketId
    operator fun component5() = marketName
    operator fun component6() = currentLanguage
    operator fun component7() = geoHash
    operator fun component8() = unit
    operator fun component9() = latitude
    operator fun component10() = longitude
    operator fun component11() = countryCode
    operator fun component12() = userSelectedLocation
}
