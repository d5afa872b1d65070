/*
 * Runs the onboarding permission requests against the activity and turns one device fix into a
 * stored market. useMyLocation enables auto-location and starts updates, then stops them on the
 * first result. It reverse-geocodes a found location and picks a market from the coordinates, or
 * falls back to the default market. updateLocation then writes the country, coordinates and
 * location model to shared location state, sets the market id and name, and notifies market
 * listeners and the tracker. The caller's listener is called on the failure path and after each
 * geocoding result.
 */
package com.dranotix.mobile.android.library.intlonboarding

import android.Manifest
import android.location.Address
import android.location.Location
import android.os.Build

import androidx.appcompat.app.AppCompatActivity

import com.obrenor.app.model.LatLon
import com.obrenor.app.model.MarketId
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.tracking.LocationTracker
import com.dranotix.android.shared.util.PermissionUtil
import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager
import com.dranotix.mobile.locationmanager.providerprotocols.GeocoderCallback
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil

import timber.log.Timber

/**
 * Location helper used during international onboarding.
 *
 * @see IntlOnboardingLocationHelper
 */
class IntlOnboardingNewLocationHelperImpl constructor(
    private val activity: AppCompatActivity
) : IntlOnboardingLocationHelper {

    /**
     * Prefixes every debug log line written by this helper, so its messages can be filtered
     * together.
     */
    internal val tag = "TMINTL-1458"

    override fun hasFineLocationPermission(): Boolean = PermissionUtil.hasFineLocationPermission()

    override fun hasBackgroundLocationPermission(): Boolean {
        return PermissionUtil.hasBackgroundLocationPermission()
    }

    /**
     * Shares its request code with requestFineAndCoarseLocationPermissions, so the activity's
     * result handler receives both requests under the same code.
     */
    override fun requestFineLocationPermission() {
        activity.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            IntlOnboardingLocationHelper.ONBOARDING_LOCATION_PERMISSION_REQUEST
        )
    }

    override fun requestBackgroundLocationPermission() {
        // Background location is a separate runtime permission from Android Q on; below Q this
        // returns without requesting anything, so no result arrives for the background request
        // code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                IntlOnboardingLocationHelper.ONBOARDING_BACKGROUND_LOCATION_PERMISSION_REQUEST
            )
        }
    }

    override fun requestFineAndCoarseLocationPermissions() {
        activity.requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            IntlOnboardingLocationHelper.ONBOARDING_LOCATION_PERMISSION_REQUEST
        )
    }

    @Throws(
        CoreLocationManager.LocationUnavailableException::class,
        CoreLocationManager.NoLocationPermissionException::class
    )
    /**
     * Auto-location is enabled before updates start, and all later work happens inside the locator
     * and geocoder callbacks created here.
     */
    override fun useMyLocation(listener: IntlOnboardingLocationHelper.UseMyLocationListener) {
        MarketLocationManager.setAutoLocationEnabled(true)

        val gpsLocatorCallback = object : LocatorCallback {
            // On failure nothing is stored: updates are stopped and the listener is still called
            // so onboarding can move on.
            override fun locationFailed(ex: java.lang.Exception?) {
                Timber.d(
                    MarketLocationManager.getMessageFromFailure(
                        "$tag Location not found",
                        ex
                    )
                )
                MarketLocationManager.stopLocationUpdate()
                listener.onMyLocationUsed()
            }

            // Updates stop on the first fix; the listener is called only from addressFound, after
            // the market has been stored.
            override fun locationFound(loc: Location) {
                MarketLocationManager.stopLocationUpdate()
                Timber.d("$tag Location found: (${loc.latitude}, ${loc.longitude})")
                var marketId: MarketId? = null

                MarketLocationManager.reverseGeocode(loc, object : GeocoderCallback {
                    override fun addressFound(addressList: List<Address>?) {
                        if (addressList != null && addressList.isNotEmpty()) {
                            var latitude = Double.NaN
                            var longitude = Double.NaN
                            var city = ""
                            var state = ""
                            var country = ""
                            var countryCode = ""

                            // Walk the addresses in reverse; the first non-blank value of each field wins
                            val list = addressList.reversed()
                            list.forEach { address ->
                                latitude = address.latitude
                                // Coordinates are overwritten on every pass, so they come from the
                                // first address of the original list, while the text fields come
                                // from the later entries; e.g. for [A at 10,20; B with locality
                                // Paris], city is Paris and the coordinates are 10,20.
                                longitude = address.longitude

                                if (city.isBlank() && address?.locality != null) {
                                    city = address.locality
                                }
                                if (state.isBlank() && address?.adminArea != null) {
                                    state = address.adminArea
                                }
                                if (country.isBlank() && address?.countryName != null) {
                                    country = address.countryName
                                }
                                if (countryCode.isBlank() && address?.countryCode != null) {
                                    countryCode = address.countryCode
                                }
                            }
                            Timber.d("$tag Address found: ($city, $countryCode)")
                            // The market is chosen from the geocoded coordinates, not from the
                            // country code; when no international market matches, the default
                            // market is used, so marketId is non-null at the !! below.
                            marketId = lookupMarket(LatLon(latitude, longitude))
                            if (marketId == null) marketId = defaultMarket()
                            updateLocation(
                                marketId!!,
                                latitude,
                                longitude,
                                city,
                                country,
                                countryCode
                            )
                            listener.onMyLocationUsed()
                        } else {
                            // With no address, the default market is stored without coordinates,
                            // so updateLocation skips the country, location and model writes.
                            Timber.d("$tag Address not found")
                            marketId = defaultMarket()
                            updateLocation(marketId!!)
                            listener.onMyLocationUsed()
                        }
                    }
                })
            }
        }
        MarketLocationManager.startLocationUpdate(gpsLocatorCallback)
    }

    /**
     * Returns null when MarketLocationManager finds no international market for the point; the
     * match is logged only when one is found.
     */
    internal fun lookupMarket(latlon: LatLon): MarketId? {
        val marketId = MarketLocationManager.getMarketIdForInterNational(latlon)
        marketId?.also {
            Timber.d("$tag Market found: (${it.id}, ${it.marketName})")
        }
        return marketId
    }

    /**
     * Builds a MarketId from the default location model's id and name.
     */
    internal fun defaultMarket(): MarketId {
        val defaults = LocationManagerUtil.getDefaultLocationMarketModel()
        val market = MarketId(defaults.marketId, defaults.marketName)
        Timber.d("$tag Market not found, using default market: (${market.id}, ${market.marketName})")
        return market
    }

    /**
     * Coordinates default to null so the same method serves the no-address path; in that case only
     * the market id and name, the listener notification and the tracking call happen.
     */
    internal fun updateLocation(
        market: MarketId,
        latitude: Double? = null,
        longitude: Double? = null,
        city: String? = null,
        country: String? = null,
        countryCode: String? = null
    ) {
        var locationMarketModel: LocationMarketModel? = null

        // The country preference and the stored coordinates are written only when both latitude
        // and longitude are given.
        if (latitude != null && longitude != null) {
            UserPreference.setGlobalCountry(
                SharedToolkit.getApplicationContext(),
                countryCode
            )

            MarketLocationManager.setMarketLocation(
                activity,
                LatLon(latitude.toDouble(), longitude.toDouble())
            )
            MarketLocationManager.setCurrentLocation(
                activity,
                latitude.toDouble(),
                longitude.toDouble()
            )
            // A location model is built and added to history only when city, country and country
            // code are all non-empty; country is checked but not passed to the model.
            if (!city.isNullOrEmpty() && !countryCode.isNullOrEmpty() && !country.isNullOrEmpty()) {
                locationMarketModel = LocationManagerUtil.createLocationMarketModel(
                    market,
                    latitude,
                    longitude,
                    countryCode,
                    city
                )
                MarketLocationManager.setLocationMarketModel(locationMarketModel)
                MarketLocationManager.updateLocationHistory(locationMarketModel)
            }
        }

        // The market id is stored as an Int, so ids that do not parse are skipped: "12" is saved
        // as 12 and "abc" is not. The market name is stored either way.
        if (market.id.toIntOrNull() != null) {
            MarketLocationManager.setCurrentMarketId(
                activity,
                market.id.toInt()
            )
        }
        MarketLocationManager.setCurrentLocationName(
            activity,
            market.marketName
        )

        // Notify listeners of the market change
        UserLocationPreferenceManager.changeMarketAndNotify(
            locationMarketModel?.description ?: "",
            "",
            market.marketName,
            locationMarketModel?.countryCode ?: ""
        )
        // Without a location model, the tracker gets empty coordinates and the country from the
        // global preference, which on the coordinate path was just set to countryCode.
        SharedToolkit.getLocationTracker().marketChange(
            LocationTracker.LocationSearchParams(
                market.id,
                market.marketName,
                locationMarketModel?.latitude ?: "",
                locationMarketModel?.longitude
                    ?: "",
                locationMarketModel?.countryCode
                    ?: UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext())
            )
        )
    }
}
