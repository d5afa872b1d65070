/*
 * Adds a bearer Authorization header, built from the locally stored token, to every request that
 * passes through the OkHttp chain.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.auth.remote

import com.dranotix.android.shared.data.salesforce.dataextension.auth.local.DataExtensionAuthLocalDataSource

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

class DataExtensionAccessTokenInterceptor(private val dataExtensionAuthLocalDataSource: DataExtensionAuthLocalDataSource) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        Timber.d("auth interceptor -> " + chain.request().url)
        // The token is read on each request rather than kept in a field, so a token saved later by
        // the authenticator is used from the next request on.
        val accessToken = dataExtensionAuthLocalDataSource.getAccessToken()
        // Removing the header before adding it leaves exactly one Authorization header even if the
        // request already carried one.
        return chain.proceed(chain.request().newBuilder()
                .removeHeader(AUTHORIZATION)
                .addHeader(AUTHORIZATION, "Bearer $accessToken")
                .build())
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
    }

}
