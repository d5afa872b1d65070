/*
 * Exchanges the authorization code from the SportXR redirect for a token. The caller passes back
 * the state and code verifier it kept from the login request. If the states match, the repository
 * is called, and any token it returns is saved under the SportXR source before being returned.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository
import javax.inject.Inject

internal interface SportXRTokenFetcher {
    val repository: SportXRLoginRepository
    val authDataSaver: AuthDataSaver
    suspend fun fetchToken(
        returnedState: String?,
        originalState: String?,
        originalCodeVerifier: String?,
        code: String?
    ): AuthToken?

    class Impl @Inject constructor(
        override val repository: SportXRLoginRepository,
        override val authDataSaver: AuthDataSaver,
    ) : SportXRTokenFetcher {
        override suspend fun fetchToken(
            returnedState: String?,
            originalState: String?,
            originalCodeVerifier: String?,
            code: String?
        ): AuthToken? {
            // The code is only exchanged when the returned state matches the one that was sent
            val state = if (originalState.isNullOrBlank() || (returnedState != originalState)) {
                null
            } else {
                originalState
            }

            // Returning here skips the repository call, so a missing or mismatched state never
            // triggers a network exchange.
            if (state == null) return null

            // A null code or verifier is sent as an empty string rather than ending the call
            // early.
            val token = repository.fetchToken(code.orEmpty(), originalCodeVerifier.orEmpty())

            return if (token != null) {
                authDataSaver.save(AuthSource.SPORTXR, token)
                token
            } else {
                null
            }
        }
    }
}
