/*
 * Opens BottomNavigationActivity on a chosen tab under Robolectric. After each tap, idleUntil
 * polls the main looper frame by frame until a view, a started screen or a web-view load appears.
 * Tests that load the account site start AuthApiServer and sign into the accounts SDK with a host
 * token through signedIntoHost. In finally they shut the server down and call signedOut, so no
 * client or token is left for later tests. The refresh test overwrites the saved token with an
 * expired one after sign-in, so the tap has to obtain a fresh one. The market test changes the
 * market through TMRetailManager and sets PrePurchaseSDK back to US at the end.
 */
package com.dranotix.mobile.android.library.myaccount

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import com.dranotix.android.shared.di.freshAppScope
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.authenticationsdk.AuthApiServer
import com.dranotix.authenticationsdk.AuthApiServer.Companion.CONFIG
import com.dranotix.authenticationsdk.AuthApiServer.Companion.json
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toDomainQueryString
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.retail.managers.TMRetailManager
import com.dranotix.mobile.android.library.ui.activity.HelpActivity
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 28 and 29: the Account tab of the bottom navigation (AccountFragment) opens the screen of
 * the row tapped; Edit details opens the market's account site in the account web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class AccountFragmentTest {

    /**
     * A getter, so each read fetches the current Robolectric application instead of one captured
     * when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initSharedToolkit(app)
        freshAppScope()
        StartDriver.deviceOnWifi(app)
    }

    private fun openAccount(): BottomNavigationActivity {
        val intent = Intent(app, BottomNavigationActivity::class.java)
            .putExtra(BottomNavigationActivity.BOTTOM_NAV_TAB_KEY, BottomNavigationActivity.BottomNavTab.Account.ordinal)
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup().get()
        // The fragment's view is not there yet when setup returns, so the looper runs until
        // R.id.account_fragment exists.
        idleUntil { activity.findViewById<View>(R.id.account_fragment) != null }
        return activity
    }

    /** Runs the main looper a frame at a time (Compose draws on frames) until [done] holds. */
    private fun idleUntil(done: () -> Boolean) {
        // A 10 s wall-clock limit; past it, check throws IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each pass moves the looper's clock 16 ms, about one 60 Hz frame, and runs whatever
            // is due; the 5 ms sleep gives background threads real time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    /**
     * Drains the application's started-activity queue: the sequence stops at the first null, and
     * intents without a component are dropped. Each call empties the queue, so a caller must keep
     * the list from the call that found something.
     */
    private fun startedScreens(): List<String> =
        generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    @Test
    fun job28TheHelpRowOpensHelp() {
        val activity = openAccount()

        activity.findViewById<View>(R.id.account_help).performClick()

        // Holds the list from the poll that found screens, since calling startedScreens() again
        // would return an empty list.
        var started = listOf<String>()
        idleUntil { startedScreens().also { started = it }.isNotEmpty() }
        assertEquals(listOf(HelpActivity::class.java.name), started)
    }

    @Test
    fun job29EditDetailsOpensTheMarketsAccountSite() {
        UserPreference.setGlobalCountry(app, "us")
        // Serves the auth configuration and answers 404 to every other path.
        val server = AuthApiServer { request ->
            if (request.path.orEmpty().contains("/configuration")) json(CONFIG) else MockResponse().setResponseCode(404)
        }
        server.start(app)
        try {
            // Sign-in runs once the server is up and before the screen opens.
            signedIntoHost()
            val activity = openAccount()

            activity.findViewById<View>(R.id.account_edit_details_row).performClick()

            var webView: WebView? = null
            // The web view appears only after the tap, so the window's view tree is searched on
            // each frame until one is found.
            idleUntil { findWebView(activity.window.decorView)?.also { webView = it } != null }
            idleUntil { shadowOf(webView).lastLoadedUrl != null }
            // For the us market in English, the account settings page loads with the app-view flag
            // and lang=en.
            assertEquals("https://my.dranotix.com/settings?f_appviewglobal=true&lang=en", shadowOf(webView).lastLoadedUrl)
        } finally {
            // Runs even when an assertion fails, so neither the server nor the signed-in state
            // reaches later tests.
            server.shutdown()
            signedOut()
        }
    }

    @Test
    fun job33EditDetailsLoadsThePageWithTheRefreshedToken() {
        UserPreference.setGlobalCountry(app, "us")
        // Seconds since the epoch, one hour ahead, as expiresAt is read here.
        val inAnHour = System.currentTimeMillis() / 1000 + 3600
        val server = AuthApiServer { request ->
            when {
                request.path.orEmpty().contains("/configuration") -> json(CONFIG)
                // longer than a frame, as a refresh over the network takes
                request.path.orEmpty().contains("/accounts/refresh") -> json(
                    """{"accessToken":"fresh-access","refreshToken":"refresh-2","expiresAt":$inAnHour}""",
                ).setBodyDelay(300, TimeUnit.MILLISECONDS)
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start(app)
        try {
            signedIntoHost()
            val activity = openAccount()
            // the token has expired since (an expiry of 0 counts as past)
            val auth = TicketsSDKSingleton.getTMAuthentication()!!
            // Overwrites the host token that signedIntoHost saved; refresh-1 is the refresh token
            // available to the refresh call, whose answer is delayed 300 ms.
            auth.authRepository.saveAuthTokenData(auth.apiKey, AuthSource.HOST,
                AuthToken(accessToken = "host-access", refreshToken = "refresh-1", expiresAt = 0))

            activity.findViewById<View>(R.id.account_edit_details_row).performClick()

            var webView: WebView? = null
            idleUntil { findWebView(activity.window.decorView)?.also { webView = it } != null }
            idleUntil { shadowOf(webView).lastLoadedUrl != null }
            // The refreshed access token, not host-access, ends up in the SOTC cookie for the
            // domain.
            assertTrue(CookieManager.getInstance().getCookie("https://.dranotix.com").orEmpty().contains("SOTC=fresh-access"))
        } finally {
            server.shutdown()
            signedOut()
        }
    }

    @Test
    fun job6AMarketChangedInTheAppReachesTheShownDiscoverPage() {
        UserPreference.setGlobalCountry(app, "us")
        // No tab extra is passed, so the activity opens on its default tab, which here shows a web
        // view.
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        var webView: WebView? = null
        // Waits for a web view that has already loaded a page, and keeps it for the check after
        // the market change.
        idleUntil { findWebView(activity.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null }?.also { webView = it } != null }

        TMRetailManager.getInstance().changeCountryMarket(TMMarketDomain.CA)
        // One idle of the looper lets the market change reach the shown page.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("www." + TMMarketDomain.CA.toDomainQueryString(), Uri.parse(shadowOf(webView).lastLoadedUrl).host)
        // Puts PrePurchaseSDK's market back to US so later tests don't start in CA.
        PrePurchaseSDK.currentMarketDomain = TMMarketDomain.US
    }

    /**
     * A depth-first search that returns the first WebView found, or null when there is none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    /** The accounts SDK set up as the app does, holding the member's host token. */
    private fun signedIntoHost() {
        // configureLogin reports through a callback; the future turns that into a blocking wait of
        // up to 20 s, and the result must be true.
        val configured = CompletableFuture<Boolean>()
        TMAuthenticationManager.getInstance().configureLogin { configured.complete(it) }
        assertTrue(configured.get(20, TimeUnit.SECONDS))
        val auth = TicketsSDKSingleton.getTMAuthentication()!!
        val inAnHour = System.currentTimeMillis() / 1000 + 3600
        // Saved for the host source with an expiry an hour ahead, so the token is still valid when
        // the screens use it.
        auth.authRepository.saveAuthTokenData(auth.apiKey, AuthSource.HOST, AuthToken(accessToken = "host-access", expiresAt = inAnHour))
    }

    /** No signed-in client, and no cached token, left for the later tests of this sandbox. */
    private fun signedOut() {
        // Sets the singleton's private ticketsSDKClient field to null by reflection.
        TicketsSDKSingleton::class.java.getDeclaredField("ticketsSDKClient")
            .apply { isAccessible = true }.set(TicketsSDKSingleton, null)
        runBlocking { TMAuthenticationManager.getInstance().fetchAccessToken() }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            StartDriver.beforeApplication()
            StandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandIn.stop()
    }
}
