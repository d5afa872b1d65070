package com.dranotix.mobile.locationmanager.providerprotocols

import com.dranotix.android.shared.models.LocationMarketModel

/**
 * Receives the market found for an address, or a failure.
 */
interface CityMarketLookupCallback {
    /**
     * Fired when a market is found for the address.
     * @param locationMarketModel the market location
     */
    fun onSuccess(locationMarketModel: LocationMarketModel)

    /**
     * Fired when no market could be found.
     */
    fun onFail()
}
