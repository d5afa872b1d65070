/*
 * Signs out through a POST to accounts/signout. logout puts the access token in a body, builds
 * headers with HeadersBuilder, and runs Service.logout on the IO dispatcher. It then reduces the
 * response to a Boolean, where only a statusCodeValue equal to SUCCESS_CODE counts as success.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Calls the modern-accounts logout endpoint with an access token.
 *
 * Returns `true` only when the response status code value is 202 — any other
 * value or any exception results in `false`.
 */
interface ModernAccountsLogoutRepository {

    suspend fun logout(
        accessToken: String?,
        backendType: String?,
        language: String?,
        clientId: String?,
        placementId: String?,
        integratorId: String?
    ): Boolean

    class ModernAccountsLogoutRepositoryImpl @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsLogoutRepository {
        override suspend fun logout(
            accessToken: String?,
            backendType: String?,
            language: String?,
            clientId: String?,
            placementId: String?,
            integratorId: String?
        ): Boolean {
            // A null token is sent as an empty string rather than being left out of the body.
            val body = mapOf(
                "accessToken" to (accessToken ?: "")
            )
            // requestOrigin names this implementation as the caller in the built headers.
            val headers = headersBuilder.build(
                backendType = backendType,
                language = language,
                clientId = clientId,
                placementId = placementId,
                integratorId = integratorId,
                requestOrigin = "ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl"
            )
            // Any exception thrown by the request, including network, HTTP or parsing failures,
            // becomes false instead of reaching the caller.
            return try {
                val response = withContext(Dispatchers.IO) {
                    service.logout(
                        headers = headers,
                        body = body
                    )
                }
                // This checks the status field inside the response body, not the HTTP status: a
                // value of 202 gives true, while 200 gives false.
                response?.statusCodeValue == SUCCESS_CODE
            } catch (e: Exception) {
                false
            }
        }
    }

    interface Service {
        @POST("accounts/signout")
        suspend fun logout(
            @HeaderMap headers: Map<String, String>,
            @Body body: Map<String, String>
        ): LogoutResponse
    }

    companion object {
        const val SUCCESS_CODE = 202
    }
}
