/*
 * Refreshes tokens for every configured modern-accounts service, one after another. Each outcome
 * is collected into a map keyed by source.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent
import javax.inject.Inject

internal class ModernAccountsTokenRefreshWrapper @Inject constructor(
    private val tokenRefreshComponent: ModernAccountsTokenRefreshComponent.Builder
) : RefreshTokenWrapper {

    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken?> {
        // Only configured services get an entry: a null value means that refresh failed, and a
        // missing key means the service was not configured. For example, a host-only config gives
        // {HOST=token or null}, and no modernAccounts gives an empty map.
        val result = mutableMapOf<AuthSource, AuthToken?>()
        configuration.modernAccounts?.archtics?.let {
            // The same builder is reseeded with each service's data and built again, so each
            // source gets its own ModernAccountsTokenRefresh bound to its ids. A null locale is
            // sent as an empty string.
            result[AuthSource.ARCHTICS] = tokenRefreshComponent.data(it)
                .build().tokenRefresh()
                .refreshToken(AuthSource.ARCHTICS, configuration.base.localeString ?: "")
        }

        configuration.modernAccounts?.host?.let {
            result[AuthSource.HOST] = tokenRefreshComponent.data(it)
                .build().tokenRefresh()
                .refreshToken(AuthSource.HOST, configuration.base.localeString ?: "")
        }

        configuration.modernAccounts?.mfx?.let {
            result[AuthSource.MFX] = tokenRefreshComponent.data(it)
                .build().tokenRefresh()
                .refreshToken(AuthSource.MFX, configuration.base.localeString ?: "")
        }
        return result
    }
}
