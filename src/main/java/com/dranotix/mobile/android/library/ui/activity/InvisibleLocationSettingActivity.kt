/*
 * Shows the invisible-location-setting layout and takes a Location from the launching intent's
 * extras, keyed by the class name, building one from the default market model when none is found.
 */
package com.dranotix.mobile.android.library.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import com.dranotix.prepurchase.data.Location

class InvisibleLocationSettingActivity : AbstractActivity() {

    override fun onCreated(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_invisible_location_setting)

        var location: Location? = null
        intent.extras?.let {
            // API 33 and up use the typed lookup; older versions cast, so a parcelable of another
            // type becomes null.
            location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    Location::class.java.name,
                    Location::class.java
                )
            } else {
                it.getParcelable<Parcelable>(Location::class.java.name) as? Location
            }
        }

        if (location == null) {
            val defaultLocationMarketModel: LocationMarketModel =
                LocationManagerUtil.getDefaultLocationMarketModel()
            // Destructuring goes by component position: the fourth and fifth give stateCd and
            // city, the ninth to eleventh give latitude, longitude and zip.
            val (_, _, _, stateCd, city) = defaultLocationMarketModel
            val (_, _, _, _, _, _, _, _, latitude, longitude, zip) = defaultLocationMarketModel
            location = Location(
                latitude.toDouble(), longitude.toDouble(),
                city, stateCd, city, zip
            )
        }

    }

    /**
     * Cancelling just closes the activity.
     */
    override fun cancelRequest() {
        finish()
    }
}
