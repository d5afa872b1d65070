/*
 * Resolves an Android Address to a market and reports the outcome through a
 * CityMarketLookupCallback's onSuccess or onFail. US and Canadian addresses go to the web lookup
 * with their coordinates, and the first returned location becomes the result. Other addresses are
 * matched against locally stored bounding boxes, falling back to the default market. The local
 * path also rewrites the Address's country code, a change the caller sees on the object it passed
 * in.
 */
package com.dranotix.mobile.locationmanager.marketlookupprovider

import android.location.Address
import android.util.Log
import com.obrenor.app.model.MarketId
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback
import com.dranotix.mobile.locationmanager.util.BoundingBoxUtils
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.MarketData

object MarketLookupProvider {

    private const val US = "US"
    private const val CA = "CA"

    /**
     * Reassignable; fetchMarketData uses whichever instance is set at call time.
     */
    var webMarketLookup = WebMarketLookup()

    fun processAddressMarket(address: Address, callback: CityMarketLookupCallback) {
        Log.i("XXX", "XXX-MarketLookupProvider processAddressMarket address: $address")

        // Compared ignoring case, so "us" also takes the network path; a null country code matches
        // neither and goes to the local path.
        if (address.countryCode.equals(US, ignoreCase = true) or
            address.countryCode.equals(CA, ignoreCase = true)
        ) {
            fetchMarketData(
                address.countryCode ?: "",
                address.latitude,
                address.longitude,
                callback
            )
        } else {
            val boundingboxes = BoundingBoxUtils.getBoundingBoxesLocally(SharedToolkit.getApplicationContext())
            // Stays 0 when no bounding boxes are stored; 0 or any other non-positive id selects
            // the default market below.
            var marketId: Int = 0
            if (boundingboxes != null) {
                marketId = BoundingBoxUtils.findMarketId(address.latitude, address.longitude, boundingboxes)
            }
            val defaultLocationMarketModel = LocationManagerUtil.getDefaultLocationMarketModel()
            val market: MarketId
            // A box match keeps its own id but borrows the default market's name, e.g. id 512
            // gives MarketId("512", default name).
            if (marketId > 0) {
                market = MarketId(
                    marketId.toString(),
                    defaultLocationMarketModel.marketName
                )
            } else {
                market = MarketId(
                    defaultLocationMarketModel.marketId,
                    defaultLocationMarketModel.marketName
                )
            }
            // The display name prefers locality, then subLocality, then the default market's name.
            var marketName = address?.locality
            if (marketName == null) {
                marketName = address.subLocality
                if (marketName == null) {
                    marketName = defaultLocationMarketModel.marketName
                }
            }

            // update the address country code for exception cases
            val countryCode = UserPreference.getCountryCodeExceptionCase(address, market.toString())
            // Because the Address is mutated, the adjusted code is the one passed to
            // createLocationMarketModel below.
            address.apply { this.countryCode = countryCode }
            // market id must be numeric and positive
            if (market.id.toIntOrNull() != null && market.id.toInt() > 0) {
                callback.onSuccess(
                    LocationManagerUtil.createLocationMarketModel(
                        market,
                        address.latitude,
                        address.longitude,
                        address.countryCode ?: "",
                        marketName
                    )
                )
            } else {
                callback.onFail()
            }
        }
    }

    /**
     * A null result, an empty location list and a network failure all become onFail without error
     * detail; when several locations come back, only the first is used.
     */
    private fun fetchMarketData(
        country: String,
        latitude: Double,
        longitude: Double,
        callback: CityMarketLookupCallback
    ) {
        webMarketLookup.fetchMarketData(
            country,
            latitude,
            longitude,
            object : NetworkCallback<MarketData> {
                override fun onSuccess(result: MarketData?) {
                    if (result?.locations()?.isNotEmpty() == true) {
                        val locations = result.locations()[0]
                        val locationMarketModel =
                            LocationManagerUtil.createLocationMarketModel(locations, country)
                        callback.onSuccess(locationMarketModel)
                    } else {
                        callback.onFail()
                    }
                }

                override fun onFail(error: NetworkFailure?) {
                    callback.onFail()
                }
            }
        )
    }
}
