/*
 * Refreshes expired access tokens when OkHttp reports an authentication challenge, then retries
 * the failed request once with the new tokens. authenticate blocks on fetchRefreshToken, which
 * uses the request's X-API-Key value to find a ModernAccountsComponent in
 * SingletonComponentProvider.componentsMap and runs ModernAccountsTokenRefreshWrapper with the
 * stored configuration. The retried request carries a RETRY header, so a second challenge on it
 * returns null and OkHttp stops retrying.
 */
package com.dranotix.authenticationsdk.internal.networking

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper
import com.dranotix.core.utils.logger.TMLog
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class ModernAccountsAuthenticator(private val configuration: TMApigeeConfig) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {

        val request = response.request

        // Don't retry if the incoming request is already sent from ModernAccountsAuthenticator
        if (request.headers["RETRY"] != null) {
            return null
        }

        // runBlocking is used because OkHttp calls authenticate synchronously on its own worker
        // thread.
        val tokens = runBlocking { fetchRefreshToken(request.headers["X-API-Key"] ?: "") }
        val requestBuilder = request.newBuilder()

        // Only token headers already present on the failed request are replaced; if no tokens come
        // back, the old values stay and the request is still retried once.
        if (request.header("Access-Token-Host") != null && tokens != null) {
            tokens[AuthSource.HOST]?.apply {
                requestBuilder.header("Access-Token-Host", this.accessToken)
            }
        }

        if (request.header("Access-Token-Archtics") != null && tokens != null) {
            tokens[AuthSource.ARCHTICS]?.apply {
                requestBuilder.header("Access-Token-Archtics", this.accessToken)
            }
        }

        // Only the presence of RETRY is tested above, so the "false" value has no effect.
        return requestBuilder.header("RETRY", "false").build()
    }

    private suspend fun fetchRefreshToken(apiKey: String): Map<AuthSource, AuthToken?>? {
        // The safe cast yields null both when no component is registered for the key and when the
        // registered one has another type.
        val component = SingletonComponentProvider.componentsMap[apiKey] as? ModernAccountsComponent
        if (component == null) {
            TMLog.e(TAG, "ParentComponent configured wrong")
            return null
        }
        return ModernAccountsTokenRefreshWrapper(component.modernAccountsRefreshTokenComponent()).refreshToken(configuration)
    }

    companion object {
        private const val TAG = "ModernAccountsAuthenticator"
    }
}
