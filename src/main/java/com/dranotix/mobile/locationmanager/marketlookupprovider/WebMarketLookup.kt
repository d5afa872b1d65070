/*
 * Wraps the shared Market instance, captured once per WebMarketLookup, to start market lookups by
 * coordinates or by city and pass the results to a NetworkCallback.
 */
package com.dranotix.mobile.locationmanager.marketlookupprovider

import com.dranotix.voltron.Market
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.datamodel.MarketData

class WebMarketLookup {

    private var market: Market = Market.getInstance()

    fun fetchMarketData(
        country: String,
        latitude: Double,
        longitude: Double,
        callback: NetworkCallback<MarketData>
    ) {
        // Each coordinate is rounded to 2 decimals, multiplied by 10000 and rounded to the nearest
        // Int string. For example, -73.25 becomes "-732500".
        market.marketLookup(
            country,
            "${kotlin.math.round(round(latitude, 2) * 10000.0).toInt()}",
            "${kotlin.math.round(round(longitude, 2) * 10000.0).toInt()}"
        ).execute(callback)
    }

    fun fetchMarketDataWithCity(
        country: String,
        city: String,
        callback: NetworkCallback<MarketData>
    ) {
        market.marketLookupWithCity(country, city).execute(callback)
    }

    /**
     * Rounds with kotlin.math.round, which sends ties to the even integer; e.g. round(40.7128, 2)
     * scales to 4071.28, rounds to 4071 and returns 40.71. A non-positive decimals leaves the
     * multiplier at 1.
     */
    fun round(value: Double, decimals: Int): Double {
        var multiplier = 1.0
        repeat(decimals) { multiplier *= 10 }
        return kotlin.math.round(value * multiplier) / multiplier
    }
}
