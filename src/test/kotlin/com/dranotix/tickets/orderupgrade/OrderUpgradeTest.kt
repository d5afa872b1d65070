/*
 * Checks that opening an order upgrade starts a VIEW intent for a client's upgrade page on the
 * preprod host and stores the kept login token as a cookie for that host. setUp initialises the
 * SDK singleton, switches it to the preprod web environment and clears tokens and cookies, so each
 * test starts signed out. tearDown clears the tokens again and returns the environment to
 * production, because the singleton keeps that state across tests. The page is read as the next
 * activity the app started, after the main looper has run.
 */
package com.dranotix.tickets.orderupgrade

import android.app.Application
import android.content.Intent
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OrderUpgradeTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The client id is appended directly after the trailing slash. For example, client-42 gives
     * this host followed by client-42.
     */
    private val upgradeHost = "https://am.preprod.tickets.example/"

    @Before
    fun setUp() {
        TicketsSDKSingleton.init(app)
        @Suppress("DEPRECATION")
        TicketsSDKSingleton.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Preprod)
        TokenManager.getInstance().clear()
        CookieManager.getInstance().removeAllCookies(null)
    }

    @After
    fun tearDown() {
        TokenManager.getInstance().clear()
        @Suppress("DEPRECATION")
        TicketsSDKSingleton.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
    }

    private fun openedPage(): Intent? {
        // Runs the main looper first, so work queued on it has finished before the started intent
        // is read. Returns null if no activity was started.
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun upgradeAnOrder() {
        TokenManager.getInstance().storeToken(TMLoginApi.BackendName.HOST, "host-token")

        // presentOrderUpgrade on the singleton is expected to open the same page as OrderUpgrade
        // does directly in the other tests.
        TicketsSDKSingleton.presentOrderUpgrade(app, "client-42")

        val page = openedPage()!!
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("${upgradeHost}client-42", page.dataString)
        // The host token is written as the amsotc cookie value for the upgrade host.
        assertEquals("amsotc=host-token", CookieManager.getInstance().getCookie(upgradeHost))
    }

    @Test
    fun teamTokenIsTheCookieWhenNoHostTokenIsKept() {
        TokenManager.getInstance().storeToken(TMLoginApi.BackendName.ARCHTICS, "team-token")

        OrderUpgrade().openOrderUpgradeWebView(app, "client-42")

        assertEquals("${upgradeHost}client-42", openedPage()!!.dataString)
        // With only an ARCHTICS token stored, that token becomes the amsotc cookie instead.
        assertEquals("amsotc=team-token", CookieManager.getInstance().getCookie(upgradeHost))
    }

    @Test
    fun signedOutUpgradeOpensTheBasePageWithoutCookie() {
        // A blank client id opens the base page with nothing appended. With no token stored, no
        // cookie is set for the host.
        OrderUpgrade().openOrderUpgradeWebView(app, " ")

        assertEquals(upgradeHost, openedPage()!!.dataString)
        assertNull(CookieManager.getInstance().getCookie(upgradeHost))
    }
}
