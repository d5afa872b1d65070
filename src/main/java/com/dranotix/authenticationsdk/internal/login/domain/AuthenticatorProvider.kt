package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.configuration.domain.RefreshTokenContainer
import com.dranotix.core.utils.logger.TMLog
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator

/**
 * Provides the OkHttp authenticator of the token clients: on a 401 of a call made with an access
 * token it refreshes the tokens through the container's wrapper and retries the request once with
 * the new access token headers.
 */
internal class AuthenticatorProvider(
    private val configuration: TMApigeeConfig,
    private val refreshTokenContainer: RefreshTokenContainer
) {
    val authenticator: Authenticator = Authenticator { _, response ->
        val request = response.request
        // A request that was already retried is not retried again, nor one that carries no
        // access token (the refresh call itself among them: refreshing for it would recurse).
        if (request.header(RETRY_HEADER) != null) return@Authenticator null
        if (AuthSource.values().none { request.header(it.toAccessTokenHeaderKey()) != null }) return@Authenticator null
        val wrapper = refreshTokenContainer.refreshTokenWrapper
        if (wrapper == null) {
            TMLog.e(TAG, "No refresh token wrapper configured")
            return@Authenticator null
        }
        val tokens = runCatching { runBlocking { wrapper.refreshToken(configuration) } }
            .onFailure { TMLog.e(TAG, "Token refresh failed", it) }
            .getOrNull() ?: return@Authenticator null
        val builder = request.newBuilder()
        AuthSource.values().forEach { source ->
            val headerKey = source.toAccessTokenHeaderKey()
            if (request.header(headerKey) != null) {
                tokens[source]?.let { builder.header(headerKey, it.accessToken) }
            }
        }
        builder.header(RETRY_HEADER, "false").build()
    }

    private companion object {
        const val TAG = "AuthenticatorProvider"
        const val RETRY_HEADER = "RETRY"
    }
}
