/*
 * Declares the onboarding contract for location permissions and the current location, with the
 * request codes that implementations pass to the permission request.
 */
package com.dranotix.mobile.android.library.intlonboarding

import androidx.lifecycle.LifecycleObserver

import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager

interface IntlOnboardingLocationHelper : LifecycleObserver {
    companion object {
        const val ONBOARDING_LOCATION_PERMISSION_REQUEST = 792
        const val ONBOARDING_BACKGROUND_LOCATION_PERMISSION_REQUEST = 799
    }

    fun hasFineLocationPermission(): Boolean
    fun hasBackgroundLocationPermission(): Boolean
    fun requestFineLocationPermission()
    fun requestBackgroundLocationPermission()
    fun requestFineAndCoarseLocationPermissions()

    @Throws(
        CoreLocationManager.LocationUnavailableException::class,
        CoreLocationManager.NoLocationPermissionException::class
    )
    /**
     * Declared to throw when location is unavailable or permission is missing; completion is
     * reported through UseMyLocationListener instead of a return value.
     */
    fun useMyLocation(listener: UseMyLocationListener)

    interface UseMyLocationListener {
        fun onMyLocationUsed()
    }
}
