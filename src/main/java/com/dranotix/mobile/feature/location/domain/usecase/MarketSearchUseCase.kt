/*
 * Looks up a market for the device's current location when the city is null, or for the given city
 * otherwise. On success it saves a city to search history. updateLocation then writes country,
 * coordinates, market id and name into preferences and MarketLocationManager, and after that
 * notifies the market-change repository and the location tracker. A failed result is returned with
 * none of these side effects.
 */
package com.dranotix.mobile.feature.location.domain.usecase

import android.content.Context
import com.obrenor.app.model.LatLon
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.tracking.LocationTracker
import com.dranotix.mobile.core.domain.respository.MarketChangeRepository
import com.dranotix.mobile.feature.location.domain.model.City
import com.dranotix.mobile.feature.location.domain.repository.LocationMarketRepository
import com.dranotix.mobile.feature.location.domain.repository.LocationSearchHistoryRepository
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Coordinates market lookup and market state propagation for the location feature.
 *
 * Persists the selected city to search history on success (null city = current location).
 */
class MarketSearchUseCase @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val locationMarketRepository: LocationMarketRepository,
    private val marketChangeRepository: MarketChangeRepository,
    private val locationSearchHistoryRepository: LocationSearchHistoryRepository,
) {
    suspend operator fun invoke(city: City?): Result<LocationMarketModel> {
        val result = if (city == null) {
            locationMarketRepository.getMarketForCurrentLocation()
        } else {
            locationMarketRepository.getMarketForCity(city)
        }

        // With no city given, a City is built from the returned market so the located place is
        // also saved, and a null market id becomes 0.
        result.getOrNull()?.let { location ->
            val cityForSave = city ?: City(
                id = location.id ?: 0,
                countryCode = location.countryCode,
                name = location.name,
                lat = location.latitude.toDouble(),
                lng = location.longitude.toDouble(),
            )
            // History is written before any global market state changes.
            locationSearchHistoryRepository.save(cityForSave)
            updateLocation(location)
        }

        return result
    }

    /**
     * The coordinate and country writes need all three strings to be non-empty, while the name,
     * change handling and tracking below always run.
     */
    private fun updateLocation(locationMarketModel: LocationMarketModel) {
        if (locationMarketModel.latitude.isNotEmpty() &&
            locationMarketModel.longitude.isNotEmpty() &&
            locationMarketModel.countryCode.isNotEmpty()
        ) {
            // The raw country code is mapped through LocationManagerUtil.countryCode before it is
            // stored as the global country.
            UserPreference.setGlobalCountry(
                context,
                LocationManagerUtil.countryCode(locationMarketModel.countryCode),
            )
            // The same coordinates are stored as both the market location and the current
            // location.
            MarketLocationManager.setMarketLocation(
                context,
                LatLon(
                    locationMarketModel.latitude.toDouble(),
                    locationMarketModel.longitude.toDouble(),
                ),
            )
            MarketLocationManager.setCurrentLocation(
                context,
                locationMarketModel.latitude.toDouble(),
                locationMarketModel.longitude.toDouble(),
            )
            MarketLocationManager.setLocationMarketModel(locationMarketModel)
            MarketLocationManager.updateLocationHistory(locationMarketModel)
        }

        // Market id arrives as a string and is stored only if it parses as an Int, so "42" becomes
        // 42 and "abc" is skipped.
        if (locationMarketModel.marketId.toIntOrNull() != null) {
            MarketLocationManager.setCurrentMarketId(
                context,
                locationMarketModel.marketId.toInt(),
            )
        }

        MarketLocationManager.setCurrentLocationName(context, locationMarketModel.marketName)
        // Market-change handling runs only after all the state above is written, and then tracking
        // reports the raw string fields.
        marketChangeRepository.handleAppMarketChange()
        SharedToolkit.getLocationTracker().marketChange(
            LocationTracker.LocationSearchParams(
                locationMarketModel.marketId,
                locationMarketModel.marketName,
                locationMarketModel.latitude,
                locationMarketModel.longitude,
                locationMarketModel.countryCode,
            ),
        )
    }
}
