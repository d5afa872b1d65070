/*
 * Exchanges the stored SportXR refresh token for a new token. Impl looks up the refresh token for
 * the injected API key, builds the grant parameters and turns them into a request body with
 * buildUrlPath. It then posts that body through the Retrofit Service and converts the reply with
 * AuthToken.fromSportXRToken. A missing refresh token and a failed request both yield null.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.SportXRToken
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface SportXRRefreshRepository {

    suspend fun refreshToken(): AuthToken?

    class Impl @Inject constructor(
        private val service: Service,
        @Qualifiers.ApiKey private val consumerKey: String,
        private val authRepository: AuthRepository,
        private val sportXR: SportXR
    ) : SportXRRefreshRepository {

        override suspend fun refreshToken(): AuthToken? {
            val refreshToken = authRepository.getAuthTokenData(consumerKey, AuthSource.SPORTXR)?.refreshToken
                ?: return null

            val params = mutableMapOf("grant_type" to "refresh_token", "refresh_token" to refreshToken)
            // client_id comes from the SportXR instance, not from the injected consumerKey used
            // for the lookup, and is added only when it is non-null.
            sportXR.consumerKey?.let {
                params["client_id"] = it
            }
            val requestBody = buildUrlPath(params).toRequestBody("text/plain".toMediaTypeOrNull())
            return try {
                // A null response body also yields null.
                service.refreshToken(requestBody)?.let { AuthToken.fromSportXRToken(it) }
            } catch (e: Exception) {
                null
            }

        }
    }

    interface Service {
        @POST("connect/token")
        @Headers("Content-Type: application/x-www-form-urlencoded")
        suspend fun refreshToken(
            @Body body: RequestBody
        ): SportXRToken?
    }
}
