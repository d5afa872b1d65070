/*
 * Declares suspend market and location updates that report through a Boolean Flow, one taking an
 * explicit market domain and one driven by locale, plus synchronous checks for coarse, fine and
 * background location permission.
 */
package com.dranotix.mobile.core.domain.respository

import com.dranotix.discoveryapi.enums.TMMarketDomain

import kotlinx.coroutines.flow.Flow

interface LocationRepository {
    suspend fun onMarketChange(globalMarketDomain: TMMarketDomain): Flow<Boolean>
    suspend fun onMarketChangeByLocale(): Flow<Boolean>
    suspend fun updateLocationChange(): Flow<Boolean>
    fun hasCoarseLocationPermission(): Boolean
    fun hasFineLocationPermission(): Boolean
    fun isLocationPermissionEnabled(): Boolean
    fun hasBackgroundLocationPermission(): Boolean
    fun isBackgroundLocationPermissionEnabled(): Boolean
}
