package com.dranotix.mobile.locationmanager.providerprotocols

/**
 * Receives the id and name of the market found for a location, or a failure.
 */
interface MarketLookupCallback {
    /**
     * Fired when a market is found.
     * @param marketId the market id
     * @param marketName the market name
     */
    fun onSuccess(marketId: String, marketName: String)

    /**
     * Fired when no market could be found.
     */
    fun onFail()
}
