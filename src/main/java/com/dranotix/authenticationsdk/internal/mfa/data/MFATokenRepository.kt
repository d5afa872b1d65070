/*
 * Fetches an MFA client token from the backend for a member. Impl takes a valid auth token from
 * AuthRepository and picks the id and header names for that token's source. It adds the token,
 * member id and stored session identifiers to the headers from HeadersBuilder, then posts them
 * through the Retrofit Service, whose JSON body maps to MFATokenResponse. A missing auth token, a
 * failed call or a null body all yield null rather than an exception.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import javax.inject.Inject
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface MFATokenRepository {

    suspend fun fetchToken(language: String, memberId: String): String?

    class Impl @Inject constructor(
        private val service: Service,
        private val authRepository: AuthRepository,
        private val headersBuilder: HeadersBuilder,
        @Qualifiers.ApiKey private val consumerKey: String,
        private val userDetailsLocalRepository: UserDetailsLocalRepository
    ) : MFATokenRepository {

        override suspend fun fetchToken(language: String, memberId: String): String? {
            // Returns null straight away when no valid auth token exists for the consumer key.
            val (authToken, source) = authRepository.getValidAuthToken(consumerKey) ?: return null
            // The token's source chooses the id name and the header pair, e.g. ARCHTICS gives
            // "member-id" for the member id and "Access-Token-Archtics" for the token.
            val (sourceAuthToken, idName, tokenName) = when (source) {
                AuthSource.HOST -> Triple(authToken, "HOST", "x-host-member-id" to "Access-Token-Host")
                AuthSource.ARCHTICS -> Triple(authToken, "ARCHTICS", "member-id" to "Access-Token-Archtics")
                AuthSource.MFX -> Triple(authToken, "MICROFLEX", "x-microflex-member-id" to "Access-Token-MFX")
                AuthSource.SPORTXR -> Triple(authToken, "SPORTXR", "x-team-member-id" to "access-token-sportxr")
            }
            // Missing session or user ids are sent as empty header values rather than being left
            // out.
            val sid = userDetailsLocalRepository.getString("USER_DETAILS_SID") ?: ""
            val bid = userDetailsLocalRepository.getString("USER_DETAILS_BID") ?: ""
            val globalUserId = userDetailsLocalRepository.getString("GLOBAl_USER_ID") ?: ""
            val headersMap = headersBuilder
                .build(idName, language, requestOrigin = "MFATokenRepository.Impl")
                .apply {
                    put(tokenName.second, sourceAuthToken.accessToken)
                    put(tokenName.first, memberId)
                    put("X-TM-SESSION-SID", sid)
                    put("X-TM-SESSION-BID", bid)
                    put("X-Tmx-Global-User-Id", globalUserId)
                }
            // Any exception from the call, as well as a null body, ends in null.
            val response = runCatching { service.fetchToken(headersMap) }.getOrNull() ?: return null
            return response.clientToken
        }
    }

    interface Service {
        /**
         * The relative path is resolved against the Retrofit instance's base URL.
         */
        @POST("mfa/client/token")
        suspend fun fetchToken(
            @HeaderMap headers: Map<String, String>
        ): MFATokenResponse?
    }

    @JsonClass(generateAdapter = true)
    data class MFATokenResponse(
        @Json(name = "clientToken") val clientToken: String
    )
}
