/*
 * Writes session cookies into the WebView cookie store for each domain, then suspends the caller
 * until every domain has been written and the store flushed. Each domain gets tm-hmac_id, SOTC and
 * SORTC cookies, plus amelia_s when its token is non-empty. The first three carry an expiry taken
 * from the stored OAuth expiration, or one hour ahead when none is stored.
 */
package com.dranotix.mobile.android.library.amelia.cookie

import android.webkit.CookieManager
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.purchase.toGMT
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class CookieLocalDataSourceImpl(
    private val cookieManager: CookieManager,
    private val calendar: Calendar
) : CookieLocalDataSource {
    override suspend fun saveAccessTokenCookies(
        domainList: List<String>,
        accessToken: String,
        hmacID: String,
        ameliaToken: String
    ) {
        suspendCoroutine<Unit> { continuation ->
            cookieManager.setAcceptCookie(true)
            // The latch starts at the domain count and drops once per domain, so with three
            // domains it goes 2, 1, 0 and the flush and resume run only after the third.
            val countDownLatch = CountDownLatch(domainList.count())
            domainList.forEach { domain ->
                if (ameliaToken.isNotEmpty()) {
                    // Without a token no amelia_s cookie is written for the domain, so whatever is
                    // already stored under that name is left as it is.
                    cookieManager.setCookie(domain, getAmeliaCookie(ameliaToken), null)
                }
                cookieManager.setCookie(domain, getHmacIDCookie(hmacID), null)
                cookieManager.setCookie(domain, getSOTCCookie(accessToken), null)
                cookieManager.setCookie(domain, getSORTCCookie(accessToken), null)
                countDownLatch.countDown()
                if (countDownLatch.count == 0L) {
                    Timber.i("Flushing cookies")
                    cookieManager.flush()
                    continuation.resume(Unit)
                }
            }
        }
    }

    private fun getSOTCCookie(accessToken: String): String {
        return "SOTC=$accessToken;${getCookieExpiryTime()};path='/'; secure=1"
    }

    private fun getSORTCCookie(accessToken: String): String {
        return "SORTC=$accessToken;${getCookieExpiryTime()};path='/'; secure=1"
    }

    private fun getHmacIDCookie(hmacID: String): String {
        return "tm-hmac_id=$hmacID; ${getCookieExpiryTime()}; path='/'; secure=1"
    }

    private fun getAmeliaCookie(ameliaToken: String): String {
        return "amelia_s=$ameliaToken;"
    }

    /*
     * Uses the stored OAuth expiration when there is one, otherwise one hour from now.
     */
    private fun getCookieExpiryTime(): String {
        val oAuthExpiration = MemberPreference.getOAuthExpiration(SharedToolkit.getApplicationContext())
        // Zero is taken to mean no stored expiration; any other value is used as epoch
        // milliseconds.
        val date: Date = if (oAuthExpiration != 0L) {
            Date(oAuthExpiration)
        } else {
            // Cloning keeps the injected calendar unchanged across calls.
            val expiry = calendar.clone() as Calendar
            expiry.timeInMillis = System.currentTimeMillis()
            expiry.add(Calendar.HOUR, 1)
            expiry.getTime()
        }
        return "expires=${date.toGMT()}"
    }
}
