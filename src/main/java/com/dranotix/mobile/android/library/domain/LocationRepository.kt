/*
 * Contract for market and location updates. The three suspend calls return Boolean flows for
 * callers to collect, while the permission checks answer synchronously.
 */
package com.dranotix.mobile.android.library.domain

import com.dranotix.discoveryapi.enums.TMMarketDomain
import kotlinx.coroutines.flow.Flow

interface LocationRepository {
    suspend fun onMarketChange(globalMarketDomain: TMMarketDomain): Flow<Boolean>
    suspend fun onMarketChangeByLocale(): Flow<Boolean>
    suspend fun updateLocationChange(): Flow<Boolean>
    fun isLocationPermissionEnabled(): Boolean
    fun isBackgroundLocationPermissionEnabled(): Boolean
}
