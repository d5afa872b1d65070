/*
 * Fits SportXR refresh into the shared RefreshTokenWrapper contract by building a new refresh
 * component from the configuration's SportXR settings on every call and running its refresh
 * interactor.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent
import javax.inject.Inject

internal class SportXRTokenRefreshWrapper @Inject constructor(private val builder: SportXRRefreshComponent.Builder) :
    RefreshTokenWrapper {
    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken?> {
        // Without SportXR settings the result is an empty map; otherwise it has one SPORTXR entry,
        // which is null when the refresh returned nothing.
        return configuration.sportXR?.let { sportXR ->
            val interactor = builder.data(sportXR).build().refreshInteractor()
            mapOf(AuthSource.SPORTXR to interactor.refresh())
        } ?: emptyMap()
    }
}
