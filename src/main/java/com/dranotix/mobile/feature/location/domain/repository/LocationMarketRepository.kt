package com.dranotix.mobile.feature.location.domain.repository

import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.mobile.feature.location.domain.model.City

/**
 * Repository boundary for market lookups in the location flow.
 */
interface LocationMarketRepository {
    /**
     * Both lookups report failure through the returned Result, and the use case acts only on
     * success.
     */
    suspend fun getMarketForCurrentLocation(): Result<LocationMarketModel>
    suspend fun getMarketForCity(city: City): Result<LocationMarketModel>
}
