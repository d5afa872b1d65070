package com.dranotix.mobile.android

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The emulated device's Google Play services (a device stand-in): installed and up to date.
 * Robolectric's device has no Play services package.
 */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServices {

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}
