/*
 * Ends one backend's session. Each of the three nested subclasses fixes one AuthSource, so
 * injecting the matching subclass picks the backend. logout reads that source's stored token
 * through AuthRepository under the consumer key. It passes the token, with the backend's client,
 * placement and integrator ids, to the logout repository and returns that repository's Boolean
 * unchanged.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository
import javax.inject.Inject

/**
 * Ends the session of one modern accounts backend with its stored access token; true on success.
 */
internal sealed class LogoutInteractor(
    private val logoutRepository: ModernAccountsLogoutRepository,
    private val modernAccountsData: ModernAccountsData,
    private val authRepository: AuthRepository,
    private val consumerKey: String,
    private val source: AuthSource
) {
    /**
     * The access token is null when nothing is stored for this source, and it is passed on as
     * null. Placement and integrator ids that are not set are sent as empty strings, while
     * clientId goes through as it is.
     */
    suspend fun logout(language: String): Boolean =
        logoutRepository.logout(
            accessToken = authRepository.getAuthTokenData(consumerKey, source)?.accessToken,
            backendType = source.toString(),
            language = language,
            clientId = modernAccountsData.clientId,
            placementId = modernAccountsData.placementId ?: "",
            integratorId = modernAccountsData.integratorId ?: ""
        )

    /**
     * The consumer key is the string qualified as the API key in the graph. The Host and Mfx
     * variants below differ from this one only in their source.
     */
    class LogoutInteractorArchtics @Inject constructor(
        logoutRepository: ModernAccountsLogoutRepository,
        modernAccountsData: ModernAccountsData,
        authRepository: AuthRepository,
        @Qualifiers.ApiKey consumerKey: String
    ) : LogoutInteractor(logoutRepository, modernAccountsData, authRepository, consumerKey, AuthSource.ARCHTICS)

    class LogoutInteractorHost @Inject constructor(
        logoutRepository: ModernAccountsLogoutRepository,
        modernAccountsData: ModernAccountsData,
        authRepository: AuthRepository,
        @Qualifiers.ApiKey consumerKey: String
    ) : LogoutInteractor(logoutRepository, modernAccountsData, authRepository, consumerKey, AuthSource.HOST)

    class LogoutInteractorMfx @Inject constructor(
        logoutRepository: ModernAccountsLogoutRepository,
        modernAccountsData: ModernAccountsData,
        authRepository: AuthRepository,
        @Qualifiers.ApiKey consumerKey: String
    ) : LogoutInteractor(logoutRepository, modernAccountsData, authRepository, consumerKey, AuthSource.MFX)
}
