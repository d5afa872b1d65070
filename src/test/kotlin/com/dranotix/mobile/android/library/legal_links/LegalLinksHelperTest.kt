/*
 * Drives the purchase screen under Robolectric with legal-links settings seeded per market, then
 * checks what the popup shows and what it starts. The popup is found among the shown dialogs by
 * its links list. setUp writes the app country and two per-market maps, the popup flag and the
 * links JSON, before each test, so every openPurchase runs with them. Preferences persist within a
 * test, so a later opening of a US purchase sees whatever continuing past an earlier popup left
 * behind.
 */
package com.dranotix.mobile.android.library.legal_links

import com.dranotix.android.shared.initSharedToolkit
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.retail.purchase.PurchaseActivity
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 9's legal-links popup, shown by the purchase screen for the event's market where the app
 * settings turn it on (stored as AppSettingsPersistence stores them): a link chosen in it opens
 * its page in the in-app web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class LegalLinksHelperTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The shared toolkit is set up on the application before any preference is written below.
        initSharedToolkit(app)
        UserPreference.setGlobalCountry(app, "us")
        // US turns the popup on and CA off; the market test depends on this split, since CA has
        // links yet shows nothing.
        AppPreference.setLegalLinksPopupEnabled(app, mapOf("us" to true, "ca" to false))
        // Each market's links are a JSON array of title, link and event label. US has two entries,
        // so the list counts 2 and position 1 is the privacy page that the first test expects.
        AppPreference.setLegalLinksData(app, mapOf(
            "us" to """[{"title":"Terms of Use","link":"https://legal.example/us/terms","eventLabel":"terms_of_use"},
                       {"title":"Privacy Policy","link":"https://legal.example/us/privacy","eventLabel":"privacy_policy"}]""",
            "ca" to """[{"title":"Terms of Use","link":"https://legal.example/ca/terms","eventLabel":"terms_of_use"}]"""
        ))
    }

    /** The purchase screen of an event in [market], as TMRetailManager opens it, past the popup's 2 s delay. */
    private fun openPurchase(market: TMMarketDomain): PurchaseActivity {
        // The market goes in twice: as the website configuration's host type, and by name under
        // EVENT_MARKET.
        val intent = Intent(app, PurchaseActivity::class.java)
            .putExtra(TMPurchase::class.java.name, TMPurchase("api-key"))
            .putExtra(TMPurchaseWebsiteConfiguration::class.java.name, TMPurchaseWebsiteConfiguration(eventId = "G5vYZ9", hostType = market, internalTestingKeys = emptyMap()))
            .putExtra(PurchaseActivity.EVENT_MARKET, market.name)
        // setup() takes the activity through create, start and resume, so the screen is showing
        // before the looper is advanced.
        val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        // 2500 ms of main-looper time covers the popup's 2 s delay with 500 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        return purchase
    }

    /**
     * Returns the last shown dialog that is still showing and has the links list, so other dialogs
     * are ignored; null means no popup is up.
     */
    private fun popup(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.rv_links) != null }

    /**
     * Taps continue; the later tests rely on this to count the market's popup as seen.
     */
    private fun Dialog.proceed() = findViewById<View>(R.id.btn_continue).performClick()

    @Test
    fun choosingALegalLinkOpensItsPageInTheInAppWebView() {
        val purchase = openPurchase(TMMarketDomain.US)
        val popup = popup()!!
        val links = popup.findViewById<RecyclerView>(R.id.rv_links)
        assertEquals(2, links.adapter!!.itemCount)

        // Taps the row layout at position 1, the second US entry, rather than the whole item view.
        links.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ll_item).performClick()

        // nextStartedActivity returns the first intent the screen started and removes it from the
        // queue.
        val started = shadowOf(purchase).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://legal.example/us/privacy", started.getStringExtra("URL"))
        assertEquals("Privacy Policy", started.getStringExtra("PAGE_TITLE"))
        // Continues past the popup as a user would, after the link was opened.
        popup.proceed()
    }

    @Test
    fun thePopupShowsOncePerMarketAndNotWhereTheMarketTurnsItOff() {
        openPurchase(TMMarketDomain.CA)
        // CA's flag is false, so no popup appears even though CA has links.
        assertNull(popup())

        openPurchase(TMMarketDomain.US)
        popup()!!.proceed()
        // Once continued, the popup is no longer showing.
        assertNull(popup())

        openPurchase(TMMarketDomain.US)
        // A second US purchase in the same test shows no popup, because the market was already
        // seen.
        assertNull(popup())
    }

    @Test
    fun thePopupOfAnEventInAnotherMarketThanTheAppsShowsOnce() {
        // The app's country is CA while the event is in US: the popup follows the event's market
        // and, once continued, does not come back.
        UserPreference.setGlobalCountry(app, "ca")
        openPurchase(TMMarketDomain.US)
        popup()!!.proceed()

        openPurchase(TMMarketDomain.US)
        assertNull(popup())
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
