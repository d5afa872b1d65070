/*
 * Checks SaveCheckoutCookieUseCase with the real cookie repository on Dispatchers.Unconfined, and
 * reads the result back from CookieManager for the market's https origin. Cookies are cleared
 * before each test. The US market gets only an access_token cookie even though a member id is
 * passed. DE gets an mfx_access_token and an mfx_member_id cookie.
 */
package com.dranotix.purchase.internal.usecase.cookie

import android.webkit.CookieManager
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.utils.toDomainQueryString
import com.dranotix.purchase.internal.data.cookie.CookieRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SaveCheckoutCookieUseCaseTest {

    /**
     * With Unconfined, the cookie save runs inside the calling runBlocking, so the cookies can be
     * read right after the call.
     */
    private val useCase = SaveCheckoutCookieUseCase(CookieRepositoryImpl(), Dispatchers.Unconfined)

    @Before
    fun setUp() = CookieManager.getInstance().removeAllCookies(null)

    /**
     * getCookie returns the cookies as a single "name=value; name=value" string, or null when the
     * origin has none.
     */
    private fun cookiesOf(market: TMMarketDomain): String? =
        CookieManager.getInstance().getCookie("https://" + market.toDomainQueryString())

    @Test
    fun marketSiteGetsTheAccessTokenCookie() = runBlocking {
        val result = useCase(SaveCheckoutCookieParams(TMEnvironment.Production, TMMarketDomain.US, "tok-1", "m-1"))

        assertTrue(result is Resource.Success)
        assertEquals("access_token=tok-1", cookiesOf(TMMarketDomain.US))
    }

    @Test
    fun mfxMarketGetsItsTokenAndMemberCookies() = runBlocking {
        useCase(SaveCheckoutCookieParams(TMEnvironment.Production, TMMarketDomain.DE, "tok-2", "m-2"))

        // Both cookies come back in one string, token first, as CookieManager joins them.
        assertEquals("mfx_access_token=tok-2; mfx_member_id=m-2", cookiesOf(TMMarketDomain.DE))
    }
}
