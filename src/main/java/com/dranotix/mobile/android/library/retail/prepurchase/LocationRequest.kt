/*
 * Two kinds of request passed through the pre-purchase locationRequest callback.
 */
package com.dranotix.mobile.android.library.retail.prepurchase

enum class LocationRequest {
    LOCATION_PERMISSION,
    SETTINGS_ACTIVITY;
}
