/*
 * Runs location lookups and geocoding for callers. A location request first checks coarse
 * permission and then network connectivity through shared helpers. The first failing check is
 * reported to the callback as a typed exception; otherwise the fused provider is started when
 * Google Play services report success, and the platform provider is started when they do not.
 * Stopping halts both providers, so the caller need not know which one was chosen. Forward and
 * reverse geocoding go straight to one system geocoder built with the given locale.
 */
package com.dranotix.mobile.locationmanager.locationprovider

import android.content.Context
import android.location.Location
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.util.PermissionUtil
import com.dranotix.mobile.locationmanager.geocodingprovider.SystemGeocoder
import com.dranotix.mobile.locationmanager.providerprotocols.GeocoderCallback
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback
import java.util.Locale

class CoreLocationManager(context: Context, locale: Locale) {

    private val systemLocationProvider = SystemLocationProvider(context)

    private val fusedLocationProvider = FusedLocationProvider(context)

    private val systemGeocoder = SystemGeocoder(context, locale)

    fun isLocationEnabled() = systemLocationProvider.isLocationEnabled

    /**
     * True when either coarse or fine permission is held, whereas startLocationUpdate checks only
     * the coarse one.
     */
    fun hasLocationPermissions() = PermissionUtil.hasCoarseLocationPermission() ||
                                    PermissionUtil.hasFineLocationPermission()

    /**
     * Despite the annotation, both failures reach the caller through
     * locatorCallback.locationFailed and nothing is thrown from here.
     */
    @Throws(LocationUnavailableException::class, NoLocationPermissionException::class)
    fun startLocationUpdate(locatorCallback: LocatorCallback) {
        // Once a check fails this stays false, so at most one failure is reported and no provider
        // is started after it.
        var canLocate = true

        if (!PermissionUtil.hasCoarseLocationPermission()) {
            canLocate = false
            locatorCallback.locationFailed(NoLocationPermissionException())
        }

        // Connectivity is checked only after permission passes, so a caller with no permission and
        // no network receives only NoLocationPermissionException.
        if (canLocate && !SharedToolkit.isConnected()) {
            canLocate = false
            locatorCallback.locationFailed(LocationUnavailableException())
        }

        if (canLocate) {
            // Prefer the fused provider when Google Play services are available
            val resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                    SharedToolkit.getApplicationContext());
            // Any result code other than SUCCESS falls back to the platform LocationManager
            // provider.
            if (resultCode == ConnectionResult.SUCCESS) {
                fusedLocationProvider.startUpdatingLocation(locatorCallback)
            } else {
                systemLocationProvider.startUpdatingLocation(locatorCallback)
            }
        }
    }

    /**
     * Both providers are stopped because either one may have been started.
     */
    fun stopLocationUpdate() {
        fusedLocationProvider.stopUpdatingLocation()
        systemLocationProvider.stopUpdatingLocation()
    }

    fun forwardGeocode(address: String, geocoderCallback: GeocoderCallback) {
        systemGeocoder.geocodeAddressString(address, geocoderCallback)
    }

    fun reverseGeocode(location: Location, geocoderCallback: GeocoderCallback) {
        systemGeocoder.reverseGeocodeLocation(location, geocoderCallback)
    }

    /**
     * For example, "Cannot locate" with a NoLocationPermissionException becomes "Cannot locate
     * Location Permission is not enabled". A null or any other exception returns the message
     * unchanged.
     */
    fun getMessageFromFailure(message: String, e: Exception?) : String {
        var result = message

        if (e is NoLocationPermissionException) {
            result = "$message $PERMISSION_UNAVAILABLE"
        } else if (e is LocationUnavailableException) {
            result = "$message $LOCATION_UNAVAILABLE"
        }

        return result
    }

    class NoLocationPermissionException : Exception()

    class LocationUnavailableException : Exception()

    companion object {
        const val PERMISSION_UNAVAILABLE = "Location Permission is not enabled"
        const val LOCATION_UNAVAILABLE = "Location is not available"
    }
}
