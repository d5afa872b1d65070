/*
 * Requests location permissions from the platform through the host activity and reads the current
 * grant state through PermissionUtil. The check methods do not use the activity. Each request
 * method passes a different permission array with the same request code, so every result comes
 * back to the activity's permission-result callback.
 */
package com.dranotix.mobile.android.library.intlonboarding

import android.Manifest
import android.app.Activity
import com.dranotix.android.shared.util.PermissionUtil

/**
 * All three requests share code ONBOARDING_LOCATION_PERMISSION_REQUEST, so the result callback
 * must check the returned permission names, not the code.
 */
class IntlOnboardingPermissionHandlerImpl(
    private val activity: Activity
) : IntlOnboardingPermissionHandler {

    override fun hasFineLocationPermission(): Boolean {
        return PermissionUtil.hasFineLocationPermission()
    }

    override fun hasBackgroundLocationPermission(): Boolean {
        return PermissionUtil.hasBackgroundLocationPermission()
    }

    override fun requestFineLocationPermission() {
        activity.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            IntlOnboardingLocationHelper.ONBOARDING_LOCATION_PERMISSION_REQUEST
        )
    }

    override fun requestBackgroundLocationPermission() {
        activity.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            IntlOnboardingLocationHelper.ONBOARDING_LOCATION_PERMISSION_REQUEST
        )
    }

    /**
     * Asks for fine and background location in one requestPermissions call, so a single result
     * callback covers both.
     */
    override fun requestFineAndBackgroundLocationPermissions() {
        activity.requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ),
            IntlOnboardingLocationHelper.ONBOARDING_LOCATION_PERMISSION_REQUEST
        )
    }
}
