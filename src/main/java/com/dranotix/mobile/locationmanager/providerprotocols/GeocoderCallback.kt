package com.dranotix.mobile.locationmanager.providerprotocols

import android.location.Address

/**
 * Receives the addresses a geocoder found for a location or an address text; the list is null
 * when the lookup failed.
 */
interface GeocoderCallback {
    /**
     * Fired when a geocode lookup returns.
     * @param addressList the addresses found, or null on failure
     */
    fun addressFound(addressList: List<Address>?)
}
