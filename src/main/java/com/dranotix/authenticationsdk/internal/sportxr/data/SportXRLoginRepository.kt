/*
 * Exchanges an OAuth authorization code and its PKCE code verifier for a token. Impl assembles the
 * request parameters from its arguments and from the optional redirect scheme and consumer key on
 * SportXR. It flattens them with buildUrlPath, posts them through the Retrofit Service on the IO
 * dispatcher, and converts the returned SportXRToken into an AuthToken.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.SportXRToken
import com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath
import com.dranotix.core.utils.logger.TMLog

import java.net.URLEncoder

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SportXRLoginRepository {

    suspend fun fetchToken(
        code: String,
        codeVerifier: String
    ): AuthToken?

    class Impl @Inject constructor(
        private val service: Service,
        private val sportXR: SportXR
    ) : SportXRLoginRepository {

        override suspend fun fetchToken(
            code: String,
            codeVerifier: String
        ): AuthToken? {
            // mutableMapOf keeps insertion order, so the parameters are iterated in the order they
            // are added below.
            val params = mutableMapOf<String, String>()
            params["grant_type"] = "authorization_code"
            params["code"] = code
            // redirect_uri and client_id are left out entirely when the SportXR value is null, and
            // only the redirect value is URL-encoded here.
            sportXR.redirectScheme?.let {
                params["redirect_uri"] = URLEncoder.encode(it, "utf-8")
            }
            sportXR.consumerKey?.let {
                params["client_id"] = it
            }
            params["code_verifier"] = codeVerifier
            val urlPath = params.buildUrlPath()
            val body = urlPath.toRequestBody("text/plain".toMediaTypeOrNull())
            return try {
                withContext(Dispatchers.IO) { service.exchangeToken(body) }?.let {
                    AuthToken.fromSportXRToken(it)
                }
            } catch (e: Exception) {
                // Every exception, including HTTP or parsing failures raised by Retrofit, is
                // logged as a warning and reported as null instead of being rethrown.
                TMLog.w(TAG, e)
                null
            }
        }

        companion object {

            private const val TAG = "SportXRLoginRepository"
        }
    }

    interface Service {

        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("connect/token")
        suspend fun exchangeToken(@Body body: RequestBody): SportXRToken
    }
}
