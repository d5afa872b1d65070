package com.dranotix.authenticationsdk.internal.external.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import javax.inject.Inject

internal class ExternalRepositoryImpl @Inject constructor(
    private val externalDataSource: ExternalDataSource,
    private val authDataSaver: AuthDataSaver,
) : ExternalRepository {

    override suspend fun loginWithExternalToken(
        backendServices: List<BackendService>?,
        externalToken: String,
        config: TMApigeeConfig
    ): String? {
        // Each ID field picks Archtics, then Host, then its default on its own, so one call can
        // mix values from both. A null or empty service list means HOST.
        // Only the first service's source is sent.
        val tokens = externalDataSource.loginWithExternalToken(
            backendServices?.firstOrNull()?.authSource?.name ?: AuthSource.HOST.name,
            config.base.localeString ?: "en-US",
            config.modernAccounts?.archtics?.clientId
                ?: config.modernAccounts?.host?.clientId
                ?: "",
            config.modernAccounts?.archtics?.placementId
                ?: config.modernAccounts?.host?.placementId
                ?: "teamOnlyLogin",
            config.modernAccounts?.archtics?.integratorId
                ?: config.modernAccounts?.host?.integratorId
                ?: "",
            externalToken,
            config.createExternalGuestUser ?: false
        )
        // Every returned token is saved, not only the one returned below.
        tokens.forEach {
            authDataSaver.save(it.first, it.second)
        }
        // Prefer the Archtics access token, fall back to the Host one
        val archticsPair = tokens.firstOrNull { it.first == AuthSource.ARCHTICS }
        val hostPair = tokens.firstOrNull { it.first == AuthSource.HOST }
        // Null when the response has neither an Archtics nor a Host token.
        return archticsPair?.second?.accessToken ?: hostPair?.second?.accessToken
    }
}
