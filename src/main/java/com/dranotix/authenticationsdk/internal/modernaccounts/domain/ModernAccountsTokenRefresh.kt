/*
 * Refreshes the token for one backend. It reads the saved refresh token for the source under the
 * API key and exchanges it through the refresh repository, using this service's client, placement
 * and integrator ids. On success it records TOKEN_REFRESHED and persists the new token. A failed
 * refresh returns null and leaves login state and storage untouched.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.BackendService
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import javax.inject.Inject

internal class ModernAccountsTokenRefresh @Inject constructor(
    private val authRepository: AuthRepository,
    private val refreshRepository: ModernAccountsTokenRefreshRepository,
    private val authDataSaver: AuthDataSaver,
    @param:Qualifiers.ApiKey
    private val consumerKey: String, private val data: ModernAccountsData) {
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    suspend fun refreshToken(source: AuthSource, language: String?): AuthToken? {
        // This is null when nothing is stored for the source; it is passed on as is rather than
        // ending the call early.
        val token = authRepository.getAuthTokenData(consumerKey, source)?.refreshToken
        // Missing placement or integrator ids are sent as empty strings, and the backend is named
        // by source.toString().
        return refreshRepository.refreshToken(
            refreshToken = token,
            backendType = source.toString(),
            language = language,
            clientId = data.clientId,
            placementId = data.placementId ?: "",
            integratorId = data.integratorId ?: ""
        )?.apply {
            // Runs only for a non-null result, and the state change is published before the token
            // is saved.
            loginStateManager.setCurrentState(
                ServiceLoginState.TOKEN_REFRESHED, BackendService(source)
            )
            authDataSaver.save(source, this)
        }
    }
}
