package com.dranotix.purchase.internal.data.cookie

import android.webkit.CookieManager
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toDomainQueryString
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Writes the purchase pages' sign-in cookies into the web views' [CookieManager], for the market's
 * domain and its subdomains. Production pages are on the market's domain; every other environment
 * uses its name as a subdomain (e.g. "beta.<domain>").
 */
internal class CookieRepositoryImpl(
    private val cookieManagerProvider: () -> CookieManager = { CookieManager.getInstance() }
) : CookieRepository {

    override suspend fun saveAccessTokenCookies(
        environment: TMEnvironment,
        tmMarketDomain: TMMarketDomain,
        accessToken: String
    ) {
        setCookie(domainOf(environment, tmMarketDomain), ACCESS_TOKEN_COOKIE, accessToken)
        flush()
    }

    override suspend fun saveAccessTokenMFXCookies(
        environment: TMEnvironment,
        tmMarketDomain: TMMarketDomain,
        accessToken: String,
        memberId: String?
    ) {
        val domain = domainOf(environment, tmMarketDomain)
        setCookie(domain, MFX_ACCESS_TOKEN_COOKIE, accessToken)
        // Without a member id the MFX pages ask for it again, so only a known one is written.
        memberId?.takeIf { it.isNotEmpty() }?.let { setCookie(domain, MFX_MEMBER_ID_COOKIE, it) }
        flush()
    }

    override suspend fun saveMFACookies(
        tmMarketDomain: TMMarketDomain,
        deviceVerificationToken: String
    ) {
        setCookie(
            domainOf(TMEnvironment.Production, tmMarketDomain),
            DEVICE_VERIFICATION_COOKIE,
            deviceVerificationToken
        )
        flush()
    }

    private fun domainOf(environment: TMEnvironment, tmMarketDomain: TMMarketDomain): String {
        val domain = tmMarketDomain.toDomainQueryString()
        return if (environment == TMEnvironment.Production) domain
        else "${environment.name.lowercase()}.$domain"
    }

    /** Waits until the cookie manager has stored the cookie. */
    private suspend fun setCookie(domain: String, name: String, value: String) {
        val cookie = "$name=$value; Domain=.$domain; Path=/; Secure"
        suspendCancellableCoroutine { continuation ->
            cookieManagerProvider().setCookie("https://$domain", cookie) { saved ->
                if (continuation.isActive) continuation.resume(saved)
            }
        }
    }

    private fun flush() {
        cookieManagerProvider().flush()
    }

    private companion object {
        const val ACCESS_TOKEN_COOKIE = "access_token"
        const val MFX_ACCESS_TOKEN_COOKIE = "mfx_access_token"
        const val MFX_MEMBER_ID_COOKIE = "mfx_member_id"
        const val DEVICE_VERIFICATION_COOKIE = "device_verification_token"
    }
}
