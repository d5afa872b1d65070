package com.dranotix.mobile.locationmanager.providerprotocols

import android.location.Location

/**
 * Receives a found location or a failure; e may be null on failure.
 */
interface LocatorCallback {
    /**
     * Fired when the device location is found.
     * @param loc the device location
     */
    fun locationFound(loc: Location)

    /**
     * Fired when a location lookup fails for any reason.
     * @param e optional exception
     */
    fun locationFailed(e: Exception? = null)
}
