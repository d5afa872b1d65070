package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.mfa.domain.MFAVerificationResult
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers

/**
 * Repository interface and implementation for Multi-Factor Authentication (MFA) token verification.
 *
 * This repository communicates with the MFA verification service to validate tokens
 * and handle different verification outcomes.
 *
 * The implementation manages authentication headers, service communication, and result mapping
 * to provide a clean interface for MFA verification operations.
 */
internal interface MFAVerificationRepository {

    /**
     * Verifies an MFA token by sending it to the verification service.
     *
     * This method:
     * 1. Retrieves the current authentication token
     * 2. Builds required headers for the verification request
     * 3. Sends the token to the verification service
     * 4. Maps the response to a domain-specific result type
     *
     * @param apiKey The API key
     * @param mfaToken The MFA token to verify
     * @param memberId The member ID associated with the token
     * @return MFAVerificationResult indicating the verification outcome
     */
    suspend fun verifyMFAToken(apiKey: String, mfaToken: String, memberId: String): MFAVerificationResult

    class Impl @Inject constructor(
        private val authRepository: AuthRepository,
        private val service: Service,
        private val headersBuilder: HeadersBuilder,
        private val userDetailsLocalRepository: UserDetailsLocalRepository,
        @Qualifiers.UniqueId private val uniqueId: String,
    ) : MFAVerificationRepository {

        /**
         * Implementation of the MFA token verification logic.
         *
         * Retrieves the authentication token, builds necessary headers,
         * sends the verification request, and processes the response.
         */
        override suspend fun verifyMFAToken(apiKey: String, mfaToken: String, memberId: String): MFAVerificationResult {
            val token = authRepository.getValidAuthToken(apiKey)
            return token?.let {
                val ctxData = it.toContextData()
                val headers = buildVerificationHeaders(ctxData, mfaToken, memberId)
                kotlin.runCatching {
                    service.validateMFAToken(headers)
                }.fold(
                    onSuccess = { MFAVerificationResult.Valid },
                    onFailure = { it.toVerificationResult() }
                )
            } ?: MFAVerificationResult.Unknown
        }

        /**
         * Builds the necessary headers for MFA verification request.
         */
        private fun buildVerificationHeaders(
            ctxData: Triple<AuthToken, String, Pair<String, String>>,
            mfaToken: String,
            memberId: String
        ): MutableMap<String, String> {
            val (authToken, source, keyMemberIdToAuthToken) = ctxData
            val (memberIdKey, accessTokenKey) = keyMemberIdToAuthToken
            val sessionSid = userDetailsLocalRepository.getString("USER_DETAILS_SID").orEmpty()
            val sessionBid = userDetailsLocalRepository.getString("USER_DETAILS_BID").orEmpty()
            val globalUserId = userDetailsLocalRepository.getString("GLOBAl_USER_ID").orEmpty()
            val headers = headersBuilder.build(source, "", requestOrigin = "MFAVerificationRepository.Impl").apply {
                put("x-tmx-dvt", mfaToken)
                put(accessTokenKey, authToken.accessToken)
                put(memberIdKey, memberId)
                put("X-TM-SESSION-SID", sessionSid)
                put("X-TM-SESSION-BID", sessionBid)
                put("Session-Id-Host", uniqueId)
                put("X-Tmx-Global-User-Id", globalUserId)
            }
            return headers
        }
    }

    /**
     * Retrofit service interface for MFA verification API calls.
     */
    interface Service {
        @Headers("Cache-Control: ")
        @GET("mfa/device/validation")
        suspend fun validateMFAToken(@HeaderMap headers: Map<String, String>): ResponseBody
    }
}
