/*
 * Turns a newly chosen location, market and distance into a LocationUpdateResult. It builds a
 * Location from the market model's coordinates and returns a no-change result when neither the
 * point nor the distance differs. Otherwise it clears the repository's favorites cache and then
 * reports the new values together with the current tab.
 */
package com.dranotix.mobile.android.library.ui.favorites.domain.usecase

import android.location.Location
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.mobile.android.library.ui.favorites.domain.FavoritesManagementRepository
import com.dranotix.mobile.android.library.ui.favorites.domain.model.LocationUpdateResult
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment
import javax.inject.Inject
import kotlin.math.roundToInt

class UpdateLocationUseCase @Inject constructor(
    private val repository: FavoritesManagementRepository
) {

    fun execute(
        currentLocation: Location?,
        currentMarket: String,
        currentMaxDistance: Float,
        newLocationData: Pair<LocationMarketModel, Int>,
        currentTab: FavoritesManagementFragment.TabType
    ): LocationUpdateResult {
        val (locationMarketModel, maxDistance) = newLocationData

        val newLocation = Location("").also {
            it.latitude = locationMarketModel.latitude.toDouble()
            it.longitude = locationMarketModel.longitude.toDouble()
        }

        // Compared against the model's country code, and used only to tell the cache clear whether
        // the market changed.
        val isMarketChange = currentMarket != locationMarketModel.countryCode

        // Check if there is actually a change
        if (currentLocation == newLocation && currentMaxDistance == maxDistance.toFloat()) {
            return LocationUpdateResult.noChange()
        }

        // Clear cache if market changed or location changed
        repository.clearFavoritesCache(isMarketChange)

        return LocationUpdateResult(
            newLocation,
            maxDistance.toFloat().roundToInt(),
            locationMarketModel.countryCode,
            true,
            currentTab
        )
    }
}
