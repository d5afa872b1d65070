/*
 * Checks which cookie CookieRepositoryImpl writes into the WebView CookieManager, and for which
 * site, by reading it back with getCookie.
 */
package com.dranotix.purchase.internal.data.cookie

import android.webkit.CookieManager
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toDomainQueryString
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookieRepositoryImplTest {

    private val repository = CookieRepositoryImpl()
    /**
     * The process-wide CookieManager; setUp removes every cookie so each test reads only what it
     * wrote itself.
     */
    private val cookies = CookieManager.getInstance()

    @Before
    fun setUp() = cookies.removeAllCookies(null)

    @Test
    fun otherEnvironmentsKeepTheCookieOnTheirSubdomain() = runBlocking {
        val domain = TMMarketDomain.CA.toDomainQueryString()

        repository.saveAccessTokenCookies(TMEnvironment.Beta, TMMarketDomain.CA, "tok")

        // Beta puts the token on beta. plus the CA domain string, not on the bare domain.
        assertEquals("access_token=tok", cookies.getCookie("https://beta.$domain"))
    }

    @Test
    fun mfxCookiesWithoutMemberIdHoldTheTokenAlone() = runBlocking {
        // An empty member id leaves the MFX cookie holding the token alone.
        repository.saveAccessTokenMFXCookies(TMEnvironment.Production, TMMarketDomain.NL, "tok", "")

        assertEquals("mfx_access_token=tok", cookies.getCookie("https://" + TMMarketDomain.NL.toDomainQueryString()))
    }

    @Test
    fun mfaTokenGoesToTheProductionSite() = runBlocking {
        // Takes no environment, and the test reads the token back from the UK production host.
        repository.saveMFACookies(TMMarketDomain.UK, "device-1")

        assertEquals(
            "device_verification_token=device-1",
            cookies.getCookie("https://" + TMMarketDomain.UK.toDomainQueryString())
        )
    }
}
