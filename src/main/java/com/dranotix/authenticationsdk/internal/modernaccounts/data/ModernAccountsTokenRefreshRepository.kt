/*
 * Exchanges a refresh token for a new AuthToken through a POST to accounts/refresh.
 * Impl.refreshToken builds its body and headers the same way as the logout repository and returns
 * the parsed response. Any exception is logged under TAG and turned into null.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.core.utils.logger.TMLog
import javax.inject.Inject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Contract for refreshing a modern-accounts token.
 */
interface ModernAccountsTokenRefreshRepository {
    /**
     * Returns null on any failure.
     */
    suspend fun refreshToken(
        refreshToken: String?,
        backendType: String?,
        language: String?,
        clientId: String?,
        placementId: String?,
        integratorId: String?
    ): AuthToken?

    class Impl @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsTokenRefreshRepository {
        override suspend fun refreshToken(
            refreshToken: String?,
            backendType: String?,
            language: String?,
            clientId: String?,
            placementId: String?,
            integratorId: String?
        ): AuthToken? {
            // A null refresh token is sent as an empty string, so the request is still made.
            val body = mapOf(
                "refreshToken" to (refreshToken ?: "")
            )
            // requestOrigin names this Impl as the caller in the built headers.
            val headers = headersBuilder.build(
                backendType = backendType,
                language = language,
                clientId = clientId,
                placementId = placementId,
                integratorId = integratorId,
                requestOrigin = "ModernAccountsTokenRefreshRepository.Impl"
            )
            // Unlike logout, this call is not wrapped in withContext, so it runs in the caller's
            // coroutine context.
            return try {
                service.refreshToken(
                    headers = headers,
                    body = body
                )
            } catch (e: Exception) {
                // The exception is logged as a warning before null is returned.
                TMLog.w(TAG, e)
                null
            }
        }

        companion object {
            private const val TAG = "ModernAccountsTokenRefreshRepository"
        }
    }

    interface Service {
        /**
         * The response body is returned directly as an AuthToken.
         */
        @POST("accounts/refresh")
        suspend fun refreshToken(
            @HeaderMap headers: Map<String, String>,
            @Body body: Map<String, String>
        ): AuthToken
    }
}
