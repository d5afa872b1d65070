/*
 * Runs under the full Application in the au market, with a wifi device state and a stored member
 * whose email goes through Utils.encrypt. It checks which URL ICCPManagePaymentsActivity loads in
 * its web view and that ICCPCheckoutActivity follows a new intent. The payments screen is reached
 * either from the account tab of BottomNavigationActivity or by building it directly. A local
 * idleUntil does the polling, because pages and account rows arrive asynchronously.
 */
package com.dranotix.mobile.android.library.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.dranotix.android.shared.di.freshAppScope
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.iccp.checkout.ICCPCheckoutActivity
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.obrenor.app.Utils
import com.obrenor.app.model.Member
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Job 30: in a market outside the US and Canada, Account → Manage payments opens the ICCP
 * payments page for the signed-in member, on the host that the ICCP configuration type names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class ICCPManagePaymentsActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initSharedToolkit(app)
        freshAppScope()
        StartDriver.deviceOnWifi(app)
        UserPreference.setGlobalCountry(app, "au")
        // the member that a sign-in keeps
        MemberPreference.setMember(app, Member().apply { email = Utils.encrypt("fan@mail.example") })
    }

    /**
     * Each pass advances the main looper's clock by 16 ms and sleeps 5 ms of real time, so
     * background threads can post their results. A result posted after 200 ms of looper time is
     * seen on about the 13th pass (200 / 16 = 12.5). The loop fails after 10 s of wall-clock time.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    /** The page that the payments screen opened with [intent] loads. */
    private fun loadedPage(intent: Intent): String {
        // setup() takes the activity through resume, which starts the web view's load.
        val activity = Robolectric.buildActivity(ICCPManagePaymentsActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        idleUntil { shadowOf(webView).lastLoadedUrl != null }
        return shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun job30ManagePaymentsOpensTheIccpPaymentsPage() {
        val intent = Intent(app, BottomNavigationActivity::class.java)
            .putExtra(BottomNavigationActivity.BOTTOM_NAV_TAB_KEY, BottomNavigationActivity.BottomNavTab.Account.ordinal)
        val screen = Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup()
        val account = screen.get()
        // The account rows fill in asynchronously, so the loop waits until the payments row is
        // actually shown.
        idleUntil { account.findViewById<View>(R.id.account_manage_my_payments_row)?.isShown == true }
        // a tap that comes a moment after the screen opened (quicker ones are taken for repeats)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        account.findViewById<View>(R.id.account_manage_my_payments_row).performClick()

        var started: Intent? = null
        // also captures the first started intent while the condition tests it for null.
        idleUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(ICCPManagePaymentsActivity::class.java.name, started!!.component?.className)
        // the account screen goes to the background as the payments screen comes up
        screen.pause().stop()
        // the payments path of the app settings, on the release host of the market
        assertEquals("https://www.market-au.example/fan-wallet?appview=1&f_app=true&language=en", loadedPage(started!!))
    }

    @Test
    fun theConfigurationTypeChoosesTheHost() {
        AppPreference.setICCPDemoHost(app, "demo-payments.example")
        val hosts = mapOf(
            "release" to "https://www.market-au.example",
            "alpha" to "https://alpha.market-au.example",
            "beta" to "https://beta.market-au.example",
            "local" to "http://iccp.market-au.example:8081",
            "demo" to "https://demo-payments.example",
            "unknown" to "https://www.market-au.example",
        )

        hosts.forEach { (type, host) ->
            AppPreference.setICCPConfigType(app, type)
            val page = loadedPage(Intent(app, ICCPManagePaymentsActivity::class.java))
            // The type is the failure message, and only the part before the query is compared.
            assertEquals(type, "$host/fan-wallet", page.substringBefore('?'))
        }
    }

    @Test
    fun aCheckoutLaunchedAgainShowsTheNewCheckout() {
        fun checkout(url: String) = ICCPCheckoutActivity.createLaunchIntent(app, true, url, null, null)
        val screen = Robolectric.buildActivity(ICCPCheckoutActivity::class.java, checkout("https://www.market-au.example/checkout/1")).setup()

        // newIntent hands a second intent to the running activity instead of building a new one,
        // so the title shows checkout/2 only if the screen rereads its intent on delivery.
        screen.newIntent(checkout("https://www.market-au.example/checkout/2"))

        val title = screen.get().supportActionBar!!.customView.findViewById<TextView>(R.id.title)
        assertEquals("https://www.market-au.example/checkout/2", title.text.toString())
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
