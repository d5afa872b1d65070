/*
 * Implements `LocationRepository` in two parts: it answers location-permission queries, and it
 * sets the app's market from a device location fix or a chosen market domain. Each market
 * operation is a `callbackFlow` of Boolean that runs on the injected dispatcher and stays open
 * until its collector cancels. In `updateLocationChange`, a single fix is reverse-geocoded and its
 * address fields are merged, then `updateLocation` writes the result to `UserPreference` and
 * `MarketLocationManager`. `updateLocation` then notifies `CountryChangedHandler` and the location
 * tracker. Locale-based and explicit market changes share the `marketChange` path, which stores
 * only the market domain name.
 */
package com.dranotix.mobile.android.library.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Address
import android.location.Location
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat

import com.obrenor.app.model.LatLon
import com.obrenor.app.model.MarketId
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.tracking.LocationTracker
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.PermissionUtil
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelper
import com.dranotix.mobile.android.library.extensions.CountryChangedHandler
import com.dranotix.mobile.core.domain.respository.LocationRepository
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.providerprotocols.GeocoderCallback
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil

import java.util.Locale

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class LocationRepositoryImpl(
    private val context: Context,
    private val ameliaChatHelper: AmeliaChatHelper,
    private val dispatcher: CoroutineDispatcher
) : LocationRepository {

    /**
     * Used as a prefix in the debug logs of the geocoding flow and the market lookups.
     */
    private val TAG = LocationRepositoryImpl::class.qualifiedName
    /**
     * Granted when either the coarse or the fine permission has been granted.
     */
    override fun isLocationPermissionEnabled() =
        (isCourseLocationPermissionEnabled() || isFineLocationPermissionEnabled())

    /**
     * Below Android 10 (Q), background location is not a separate permission, so it counts as
     * granted there.
     */
    override fun isBackgroundLocationPermissionEnabled() =
        (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_BACKGROUND_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)

    /**
     * Emits true when a location-based market was stored, when lookup failed, or when no address
     * was found. Emits false only when the geocoded country is not a supported market domain.
     */
    override suspend fun updateLocationChange(): Flow<Boolean> = callbackFlow {
        MarketLocationManager.setAutoLocationEnabled(true)
        MarketLocationManager.startLocationUpdate(object : LocatorCallback {
            override fun locationFound(loc: Location) {
                // Updates are stopped on the first fix, so this flow geocodes only one location.
                MarketLocationManager.stopLocationUpdate()
                Timber.d("$TAG Location found: (${loc.latitude}, ${loc.longitude})")

                MarketLocationManager.reverseGeocode(loc, object : GeocoderCallback {
                    override fun addressFound(addressList: List<Address>?) {
                        // These defaults survive only if no address supplies a value, because the
                        // code below overwrites them.
                        var latitude = Double.NaN
                        var longitude = Double.NaN
                        var region = ""
                        var city = ""
                        var country = ""
                        var countryCode = ""

                        if (!addressList.isNullOrEmpty()) {
                            // Coordinates are overwritten on every pass, so they end up from the
                            // first address in the original list. Text fields keep the first
                            // non-null value they meet, which comes from the last address.
                            // Example: for [A(locality "Paris"), B(locality "Lyon")], city becomes
                            // "Lyon" but the coordinates are A's.
                            addressList.reversed().forEach { address ->
                                latitude = address.latitude
                                longitude = address.longitude

                                // Only a still-blank field is filled, so earlier-visited addresses
                                // win for text fields.
                                if (city.isBlank()) {
                                    address.locality?.let {
                                        city = address.locality
                                    }
                                }

                                if (region.isBlank()) {
                                    address.adminArea?.let {
                                        region = address.adminArea
                                    }
                                }

                                if (country.isBlank()) {
                                    address.countryName?.let {
                                        country = address.countryName
                                    }
                                }

                                if (countryCode.isBlank()) {
                                    address.countryCode?.let {
                                        countryCode = address.countryCode
                                    }
                                }
                            }

                            Timber.d("$TAG Address found: ($city, $countryCode)")

                            // An unsupported country emits false without storing any location or
                            // market state.
                            if (tmAppSupported(countryCode)) {
                                // A null result means no market covers these coordinates, and the
                                // default market is used instead.
                                val market = lookupMarket(LatLon(latitude, longitude))

                                updateLocation(
                                    market ?: defaultMarket(),
                                    latitude,
                                    longitude,
                                    city,
                                    country,
                                    countryCode
                                )
                                // `trySend` never suspends inside the callback, and its result is
                                // ignored.
                                trySend(true)
                            } else {
                                trySend(false)
                            }
                        } else {
                            // With a null or empty address list, only the default market is
                            // stored, with no coordinates or country. The flow still reports true.
                            Timber.d("$TAG Address not found")
                            updateLocation(defaultMarket())
                            trySend(true)
                        }
                    }
                })
            }

            // On failure no market is written, and true lets the collector carry on with whatever
            // market was already stored.
            override fun locationFailed(e: Exception?) {
                val errorMessage = MarketLocationManager.getMessageFromFailure(
                    "Location fetch failed", e
                )
                Timber.d(errorMessage)
                MarketLocationManager.stopLocationUpdate()
                trySend(true)
            }
        })
        // Stops location updates if the collector cancels before a fix arrives.
        awaitClose { MarketLocationManager.stopLocationUpdate() }
    }.flowOn(dispatcher)

    /**
     * Reads the first locale of the device configuration, not the app's configuration. It maps
     * that locale's country through `LocationManagerUtil.countryCode` and matches the result
     * against `TMMarketDomain` enum names. If no locale exists, nothing is emitted and the flow
     * just stays open.
     */
    override suspend fun onMarketChangeByLocale(): Flow<Boolean> = callbackFlow {
        val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        locale?.let { currentLocale ->
            TMMarketDomain.entries.find { marketDomain ->
                marketDomain.name == LocationManagerUtil.countryCode(
                    currentLocale.country.uppercase(
                        Locale.getDefault()
                    )
                )
            }?.let { matchingMarketDomain ->
                marketChange(matchingMarketDomain)
                trySend(true)
            } ?: run {
                trySend(false)
            }
        }
        // Without a close block, this only keeps the flow open until the collector cancels.
        awaitClose()
    }.flowOn(dispatcher)

    /**
     * An explicitly chosen domain is always applied and always reports true.
     */
    override suspend fun onMarketChange(globalMarketDomain: TMMarketDomain): Flow<Boolean> =
        callbackFlow {
            marketChange(globalMarketDomain)

            trySend(true)
            awaitClose()
        }.flowOn(dispatcher)

    /**
     * The code is uppercased with the default locale and mapped before the comparison, so
     * lowercase input still matches. Blank or unknown codes yield false.
     */
    internal fun tmAppSupported(countryCode: String) = TMMarketDomain.entries.find { marketDomain ->
        marketDomain.name == LocationManagerUtil.countryCode(
            countryCode.uppercase(Locale.getDefault())
        )
    }?.let { true } ?: false

    /**
     * Stores the domain name as the global country through the application context from
     * `SharedToolkit`, not the injected context. It then records an onboarding analytics action
     * and notifies `CountryChangedHandler`.
     */
    private fun marketChange(globalMarketDomain: TMMarketDomain) {
        Timber.d(
            "updateLocationChangeGivenMarketInfo: Selected Global Market $globalMarketDomain, " +
                    "reset app settings to updated market"
        )
        UserPreference.setGlobalCountry(
            SharedToolkit.getApplicationContext(), globalMarketDomain.name
        )

        UalAnalyticsDelegate.trackAction(
            "Native Onboarding", globalMarketDomain.marketName, "Click"
        )

        CountryChangedHandler.updateAppCountryChange(ameliaChatHelper)
    }

    /**
     * Compares the result of `checkSelfPermission` for `ACCESS_COARSE_LOCATION` with
     * `PERMISSION_GRANTED`.
     */
    private fun isCourseLocationPermissionEnabled() =
        context.let {
            ContextCompat.checkSelfPermission(
                it, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } == PackageManager.PERMISSION_GRANTED

    private fun isFineLocationPermissionEnabled() =
        context.let {
            ContextCompat.checkSelfPermission(
                it, Manifest.permission.ACCESS_FINE_LOCATION
            )
        } == PackageManager.PERMISSION_GRANTED


    /**
     * Returns null when no market matches the coordinates, and logs only when a market is found.
     */
    internal fun lookupMarket(latLon: LatLon) =
        MarketLocationManager.getMarketIdForInterNational(latLon)?.apply {
            Timber.d("$TAG Market found: ($id, $marketName)")
        }

    /**
     * Converts the default `LocationMarketModel` into a `MarketId` carrying the same id and name.
     */
    internal fun defaultMarket(): MarketId =
        LocationManagerUtil.getDefaultLocationMarketModel().let { locationMarketModel ->
            MarketId(locationMarketModel.marketId, locationMarketModel.marketName)
        }.apply {
            Timber.d("$TAG Market not found, using default market: ($id, $marketName)")
        }

    /**
     * Latitude, longitude and country code must all be present before the global country and
     * stored coordinates are updated. A `LocationMarketModel` and history entry are created only
     * when city, country and country code are all non-empty. The market id and name are stored in
     * every case.
     */
    internal fun updateLocation(
        market: MarketId,
        latitude: Double? = null,
        longitude: Double? = null,
        city: String? = null,
        country: String? = null,
        countryCode: String? = null
    ) {
        // Stays null on the default-market path or when any address text is missing, which makes
        // the tracker payload below fall back.
        var locationMarketModel: LocationMarketModel? = null

        if (latitude != null && longitude != null && countryCode != null) {
            // The country code is normalised through `LocationManagerUtil.countryCode` before it
            // is stored, matching how `tmAppSupported` compares codes.
            UserPreference.setGlobalCountry(
                context, LocationManagerUtil.countryCode(countryCode)
            )

            MarketLocationManager.setMarketLocation(context, LatLon(latitude, longitude))
            MarketLocationManager.setCurrentLocation(context, latitude, longitude)

            if (!city.isNullOrEmpty() && countryCode.isNotEmpty() && !country.isNullOrEmpty()) {
                locationMarketModel = LocationManagerUtil.createLocationMarketModel(
                    market, latitude, longitude, countryCode, city
                )
                MarketLocationManager.setLocationMarketModel(locationMarketModel)
                MarketLocationManager.updateLocationHistory(locationMarketModel)
            }
        }
        MarketLocationManager.setCurrentMarketId(context, market.id.toInt())
        MarketLocationManager.setCurrentLocationName(context, market.marketName)

        // Runs after the market id and name are stored, so country-change handling sees the new
        // market.
        CountryChangedHandler.updateAppCountryChange(ameliaChatHelper)


        // When no model was built, the coordinates are sent as empty strings and the country code
        // falls back to the stored global country.
        SharedToolkit.getLocationTracker().marketChange(
            LocationTracker.LocationSearchParams(
                market.id,
                market.marketName,
                locationMarketModel?.latitude ?: "",
                locationMarketModel?.longitude ?: "",
                locationMarketModel?.countryCode
                    ?: UserPreference.getGlobalCountry(context),
            )
        )
    }

    /**
     * These three checks delegate to `PermissionUtil`, unlike the context-based checks used by
     * `isLocationPermissionEnabled`.
     */
    override fun hasFineLocationPermission(): Boolean =
        PermissionUtil.hasFineLocationPermission()

    override fun hasCoarseLocationPermission(): Boolean =
        PermissionUtil.hasCoarseLocationPermission()

    override fun hasBackgroundLocationPermission(): Boolean =
        PermissionUtil.hasBackgroundLocationPermission()
}
