package com.dranotix.mobile.locationmanager.providerprotocols

/**
 * A source of device locations: it reports each location it finds to the callback given to
 * startUpdatingLocation until stopUpdatingLocation is called.
 */
interface LocationProvider {
    val isLocationEnabled: Boolean

    fun setDesiredAccuracy(minTime: Long, minDistance: Float)

    fun startUpdatingLocation(locatorCallback: LocatorCallback)

    fun stopUpdatingLocation()
}
