/*
 * Delivers fixes from the platform LocationManager's network provider to one stored callback.
 * setDesiredAccuracy only stores the time and distance thresholds, so it must run before
 * startUpdatingLocation to take effect; otherwise both thresholds are zero. Updates keep reaching
 * the callback until stopUpdatingLocation removes this listener. No failure is ever reported, and
 * status or provider changes are only logged.
 */
package com.dranotix.mobile.locationmanager.locationprovider

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import com.dranotix.mobile.locationmanager.providerprotocols.LocationProvider
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback
import kotlin.ReplaceWith

class SystemLocationProvider(context: Context) : LocationProvider, LocationListener {

    private val locationManager: LocationManager = (context.getSystemService(Context.LOCATION_SERVICE)
            as LocationManager)
    private var minTime: Long = 0
    private var minDistance: Float = 0f
    private lateinit var locatorCallback: LocatorCallback

    /**
     * Either provider counts as enabled, although updates are requested only from the network
     * provider.
     */
    override val isLocationEnabled: Boolean
        get() = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    override fun setDesiredAccuracy(minTime: Long, minDistance: Float) {
        this.minTime = minTime
        this.minDistance = minDistance
    }

    override fun startUpdatingLocation(locatorCallback: LocatorCallback) {
        this.locatorCallback = locatorCallback
        // With the thresholds left at zero, each fix the provider produces is forwarded. No
        // permission check is made here.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                minTime, minDistance, this)
    }

    override fun stopUpdatingLocation() {
        // Removes every request registered with this object as the listener.
        locationManager.removeUpdates(this)
    }

    @Suppress("MissingPermission")
    fun getLastKnownLocation(): Location? {
        return locationManager
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }


    override fun onLocationChanged(loc: Location) {
        // Every fix is forwarded and updates are not stopped, unlike the fused provider's single
        // lookup.
        locatorCallback.locationFound(loc)
        Log.i("", "onLocationChanged:$loc")
    }

    @Deprecated("Deprecated in Java", ReplaceWith("Log.i(\"\", \"onStatusChanged:\$provider \$status \$extras\")", "android.util.Log"))
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        // Only logs this event; it does not affect the callback.
        Log.i("", "onStatusChanged:$provider $status $extras")
    }

    override fun onProviderEnabled(provider: String) {
        Log.i("", "onProviderEnabled:$provider")
    }

    override fun onProviderDisabled(provider: String) {
        Log.i("", "onProviderDisabled:$provider")
    }
}
