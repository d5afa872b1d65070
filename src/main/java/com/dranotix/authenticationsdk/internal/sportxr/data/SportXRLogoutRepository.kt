/*
 * Ends a SportXR session: Impl reads the stored SportXR token for the injected API key from
 * AuthRepository, then calls the end-session endpoint through the Retrofit Service. The outcome
 * comes back as a Boolean instead of an exception.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.core.utils.logger.TMLog
import javax.inject.Inject
import retrofit2.http.GET
import retrofit2.http.Query

internal interface SportXRLogoutRepository {

    suspend fun logout(): Boolean

    class Impl @Inject constructor(
        private val service: Service,
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : SportXRLogoutRepository {

        override suspend fun logout(): Boolean {
            // A missing token record or a null idToken does not stop the call, and the request is
            // still sent with an empty hint.
            val idToken = authRepository.getAuthTokenData(consumerKey, AuthSource.SPORTXR)?.idToken
            return try {
                service.logout(idToken ?: "", "redirect_uri")
                // True only means the suspend call returned without throwing, and nothing in the
                // response is read.
                true
            } catch (e: Exception) {
                // Any failure is logged as a warning and turned into false, so callers never see
                // the exception.
                TMLog.w(TAG, e)
                false
            }
        }

        companion object {
            private const val TAG = "SportXRLogoutRepository"
        }
    }

    interface Service {
        @GET("connect/endsession")
        suspend fun logout(
            @Query("id_token_hint")
            idTokenHint: String,
            @Query("post_logout_redirect_uri")
            logoutRedirectUri: String
        )
    }
}
