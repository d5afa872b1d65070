package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.webkit.CookieManager
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject

/**
 * Puts the logged-in member's access token, the api key and the device id as cookies on the MFA
 * host, so the MFA widget's calls carry them.
 */
internal class CookieResolver @Inject constructor(
    @param:Qualifiers.ApiKey private val consumerKey: String,
    @param:Qualifiers.UniqueId private val uniqueId: String,
    private val authRepository: AuthRepository,
    private val cookieManager: CookieManager
) {
    fun setCookies(host: String) {
        val url = "https://$host"
        cookieManager.setAcceptCookie(true)
        authRepository.getValidAuthToken(consumerKey)?.let { (authToken, source) ->
            cookieManager.setCookie(url, "${source.toAccessTokenHeaderKey()}=${authToken.accessToken}; Secure")
        }
        cookieManager.setCookie(url, "X-API-Key=$consumerKey; Secure")
        cookieManager.setCookie(url, "tmx-device-id=$uniqueId; Secure")
        cookieManager.flush()
    }
}
