package com.dranotix.mobile.android.library.intlonboarding

/**
 * Checks and requests the location permissions that the onboarding's location step needs.
 */
interface IntlOnboardingPermissionHandler {

    fun hasFineLocationPermission(): Boolean

    fun hasBackgroundLocationPermission(): Boolean

    fun requestFineLocationPermission()

    fun requestBackgroundLocationPermission()

    fun requestFineAndBackgroundLocationPermissions()
}
