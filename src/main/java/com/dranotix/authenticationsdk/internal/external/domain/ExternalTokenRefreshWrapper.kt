/*
 * Refreshes stored tokens through an external provider and returns the saved tokens by source. It
 * reads the current access token, preferring Archtics over Host. It then hands that token to the
 * provider's callback-based refresh and suspends until a callback completes the deferred. Next it
 * logs in again with the returned token, which saves new tokens. The login must finish before the
 * stored tokens are read back.
 */
package com.dranotix.authenticationsdk.internal.external.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import kotlinx.coroutines.CompletableDeferred

internal class ExternalTokenRefreshWrapper(
    private val externalTokenProvider: ExternalTokenProvider,
    private val authRepository: AuthRepository,
    private val apiKey: String,
    private val externalRepository: ExternalRepository
) : RefreshTokenWrapper {

    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken> {
        // The value is null when neither source has stored data, and it is passed to the provider
        // as is.
        val accessToken =
            authRepository.getAuthTokenData(apiKey, AuthSource.ARCHTICS)?.accessToken
            ?: authRepository.getAuthTokenData(apiKey, AuthSource.HOST)?.accessToken
        // Turns the provider's callback into a suspend call. await() resumes once either callback
        // completes it.
        val deferred = CompletableDeferred<String>()
        externalTokenProvider.refresh(
            accessToken,
            { refreshToken ->
                deferred.complete(refreshToken)
            },
            { code, message ->
                deferred.completeExceptionally(ServerException(code ?: 0, message))
            })
        // A null service list makes the login use the HOST source, and the returned access token
        // is discarded.
        externalRepository.loginWithExternalToken(null, deferred.await(), configuration)
        // Sources with nothing stored are left out, so the map can be empty.
        val tokens = mutableMapOf<AuthSource, AuthToken>()
        retrieveAuthToken(AuthSource.ARCHTICS)?.let { tokens[it.first] = it.second }
        retrieveAuthToken(AuthSource.HOST)?.let { tokens[it.first] = it.second }
        return tokens

    }

    private fun retrieveAuthToken(authSource: AuthSource): Pair<AuthSource, AuthToken>? =
        this.authRepository.getAuthTokenData(this.apiKey, authSource)?.let { Pair(authSource, it) }


}
