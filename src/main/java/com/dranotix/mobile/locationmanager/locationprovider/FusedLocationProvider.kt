/*
 * Requests a location from the Google Play services fused client and reports only the first
 * outcome. The first non-null fix, or a report that location is unavailable, ends the request. If
 * neither comes first, a 15-second timer on the main looper reports failure. The request uses
 * balanced priority with a 10-second interval unless setDesiredAccuracy built one earlier. The
 * callback given to startUpdatingLocation is kept in a field read by both the location callback
 * and the timer, so a later start replaces it for both.
 */
package com.dranotix.mobile.locationmanager.locationprovider

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.dranotix.mobile.locationmanager.providerprotocols.LocationProvider
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback

class FusedLocationProvider(private val context: Context) : LocationProvider {
    /**
     * Uses the main looper, the same one that location results are delivered on, so the timer and
     * the results run on one thread.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    private var timeoutRunnable: Runnable? = null

    /**
     * Set by setDesiredAccuracy, or given a default in startUpdatingLocation if it is still unset.
     */
    private lateinit var locationRequest: LocationRequest
    private lateinit var locatorCallback: LocatorCallback

    /**
     * The client is created on first use, not when this object is constructed.
     */
    private val fusedLocationClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    override val isLocationEnabled: Boolean
        get() {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            // Counts as enabled if either GPS or network is on; if the service cannot be obtained,
            // the result is false.
            return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true ||
            locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
        }

    override fun setDesiredAccuracy(minTime: Long, minDistance: Float) {
        // minTime serves as both the target and the fastest interval, so (5000, 50f) gives updates
        // no more often than every 5 s and only after 50 m of movement.
        locationRequest = LocationRequest.Builder(minTime)
            .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
            .setMinUpdateDistanceMeters(minDistance)
            .setMinUpdateIntervalMillis(minTime)
            .build()
    }

    override fun startUpdatingLocation(locatorCallback: LocatorCallback) {
        this.locatorCallback = locatorCallback

        // A request built earlier is reused across starts; only an unset one gets the default.
        if (!this::locationRequest.isInitialized) {
            locationRequest = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                FusedLocationProvider.UPDATE_INTERVAL).build()
        }

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            fusedLocationClient.requestLocationUpdates(locationRequest,
                locationCallback, Looper.getMainLooper())

            // Give up if no location arrives within TIMEOUT_DURATION
            cancelTimeout()
            // cancelTimeout removes any earlier timer first, so only one is pending. When this one
            // fires, it reports failure and removes the updates.
            timeoutRunnable = Runnable {
                locatorCallback.locationFailed()
                stopUpdatingLocation()
            }
            timeoutHandler.postDelayed(timeoutRunnable as Runnable, TIMEOUT_DURATION)
        } else {
            // Without either permission, no request or timer is set up and failure is reported at
            // once.
            locatorCallback.locationFailed()
        }
    }

    /**
     * Does nothing if no timer is pending, and clears the field so a stale runnable is not removed
     * twice.
     */
    private fun cancelTimeout() {
        timeoutRunnable?.let {
            timeoutHandler.removeCallbacks(it)
        }
        timeoutRunnable = null
    }

    /**
     * The timer is cancelled before updates are removed, so it cannot report failure after the
     * request has ended.
     */
    override fun stopUpdatingLocation() {
        cancelTimeout()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * The same instance is passed to both requestLocationUpdates and removeLocationUpdates, which
     * lets the removal match the registration.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)
            val location = result.lastLocation

            // A result with no last location is ignored, and the request keeps waiting for another
            // result or the timeout.
            if (location != null) {
                locatorCallback.locationFound(location)
                // Stopping after the first fix makes each start a single lookup.
                stopUpdatingLocation()
            }
        }

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)

            // Unavailability ends the request at once instead of waiting for the timeout.
            if (!locationAvailability.isLocationAvailable) {
                locatorCallback.locationFailed()
                stopUpdatingLocation()
            }
        }
    }

    companion object {
        /**
         * In milliseconds: 15 s for the timeout, compared with the 10 s default update interval.
         */
        private const val TIMEOUT_DURATION: Long = 15000
        const val UPDATE_INTERVAL: Long = 10000
    }
}
