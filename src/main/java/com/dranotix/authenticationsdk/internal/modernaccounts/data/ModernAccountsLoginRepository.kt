/*
 * Defines the code-exchange contract, its Retrofit-backed implementation and the Retrofit service.
 * The implementation builds headers from the backend type and request settings, posts the code and
 * redirect URI to accounts/token, and returns the token Retrofit decodes from the body. Any
 * exception is logged as a warning and turned into null, so callers see failure only as a missing
 * token.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.core.utils.logger.TMLog
import com.squareup.moshi.Json
import javax.inject.Inject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Exchanges the login's authorization code for a token; null on any failure.
 */
interface ModernAccountsLoginRepository {

    suspend fun exchangeCode(
        code: String,
        redirectUri: String,
        backendType: String,
        language: String,
        clientId: String?,
        placementId: String?,
        integratorId: String?
    ): AuthToken?

    class LoginRepository @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsLoginRepository {

        override suspend fun exchangeCode(
            code: String,
            redirectUri: String,
            backendType: String,
            language: String,
            clientId: String?,
            placementId: String?,
            integratorId: String?
        ): AuthToken? {
            // The builder combines the backend type, language and optional ids into the header
            // map; requestOrigin is passed as a fixed label naming this class.
            val headers = headersBuilder.build(
                backendType = backendType,
                language = language,
                clientId = clientId,
                placementId = placementId,
                integratorId = integratorId,
                requestOrigin = "ModernAccountsLoginRepository.LoginRepository"
            )
            // Catching Exception means HTTP errors raised by Retrofit, I/O failures and decoding
            // errors all end as a logged warning and a null result.
            return try {
                service.exchangeToken(headers, Service.CodeExchange(code, redirectUri))
            } catch (e: Exception) {
                TMLog.w(TAG, e)
                null
            }
        }

        companion object {
            private const val TAG = "ModernAccountsLoginRepository"
        }
    }

    interface Service {
        @POST("accounts/token")
        suspend fun exchangeToken(
            @HeaderMap headers: Map<String, String>,
            @Body body: CodeExchange
        ): AuthToken

        /**
         * Sent as the JSON request body with the names code and redirectUri.
         */
        data class CodeExchange(
            @Json(name = "code") val code: String,
            @Json(name = "redirectUri") val redirectUri: String
        )

        /** The body of a system exchange: a token of [sourceSystem] for one of [destinationSystem]. */
        data class SystemExchange(
            val sourceToken: String,
            val sourceClientId: String,
            val destinationClientId: String,
            val destinationSystem: String,
            val sourceSystem: String
        )
    }
}
