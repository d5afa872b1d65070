package com.dranotix.android.shared.data.salesforce.dataextension.auth.remote

import com.dranotix.android.shared.data.salesforce.dataextension.auth.local.DataExtensionAuthLocalDataSource

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import timber.log.Timber

class DataExtensionAuthenticator(private val dataExtensionAuthRemoteRepository: DataExtensionAuthRemoteRepository, private val dataExtensionAuthLocalDataSource: DataExtensionAuthLocalDataSource) : Authenticator {

    /**
     * OkHttp calls this after an authentication challenge. Returning null hands that response back
     * to the caller instead of retrying.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        Timber.d("auth -> " + response.request.url)
        // The retry limit is checked before the token is fetched and saved, so a request that is
        // abandoned leaves the stored token untouched.
        if (getRetryCount(response) > 2) return null
        val updatedToken = getUpdatedToken()
        return when {
            // A blank token means authentication failed, so retrying with an empty bearer is
            // skipped.
            updatedToken.isBlank() -> null
            else -> response.request.newBuilder()
                    .removeHeader(DataExtensionAccessTokenInterceptor.AUTHORIZATION)
                    .addHeader(DataExtensionAccessTokenInterceptor.AUTHORIZATION, "Bearer $updatedToken")
                    .build()
        }
    }

    private fun getUpdatedToken(): String {
        val accessToken = dataExtensionAuthRemoteRepository.authenticate()
        if (accessToken.isNotBlank()) dataExtensionAuthLocalDataSource.saveAccessToken(accessToken)
        return accessToken
    }

    /**
     * How many responses came before this one for the same call (0 for the first challenge).
     */
    private fun getRetryCount(response: Response): Int {
        var count = 0
        var prior = response.priorResponse
        while (prior != null) {
            count++
            prior = prior.priorResponse
        }
        return count
    }

}
