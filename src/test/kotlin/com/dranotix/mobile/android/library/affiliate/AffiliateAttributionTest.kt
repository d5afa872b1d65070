/*
 * Checks affiliate attribution on the purchase screen: a click lookup through AffiliateViewModel,
 * then an order reported by the checkout page, each seen as a request on the server. Before each
 * test the toolkit is set up on this Application, the app scope is made fresh and the server is
 * started. Each test stores a global country before opening the screen, because the market is read
 * from it. Answers are queued before the calls that need them, and settle runs between the lookup
 * and the order so the click id is stored before the order is reported.
 */
package com.dranotix.mobile.android.library.affiliate

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.dranotix.android.shared.di.freshAppScope
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.affiliate.viewmodel.AffiliateViewModel
import com.dranotix.mobile.android.library.retail.purchase.PurchaseActivity
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.voltron.TunnelServer
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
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
 * Job 57: an affiliate click is looked up on the market's affiliate host (its click id kept), and
 * the order that the purchase screen's checkout page then reports is sent there as a conversion
 * carrying that click id. The affiliate hosts are constants (MarketConfig): their requests reach
 * [server] through the JVM's proxy settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class AffiliateAttributionTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = TunnelServer()

    @Before
    fun setUp() {
        // the market is read through the toolkit's context: this test's Application
        initSharedToolkit(app)
        freshAppScope()
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun openPurchase(): PurchaseActivity {
        // The stored country is upper-cased into the market enum, so us gives US and ie gives IE;
        // a country with no matching enum name makes valueOf throw IllegalArgumentException.
        val market = TMMarketDomain.valueOf(UserPreference.getGlobalCountry(app).uppercase())
        val intent = Intent(app, PurchaseActivity::class.java)
            .putExtra(TMPurchase::class.java.name, TMPurchase("api-key"))
            .putExtra(TMPurchaseWebsiteConfiguration::class.java.name, TMPurchaseWebsiteConfiguration(eventId = "G5vYZ9", hostType = market, internalTestingKeys = emptyMap()))
            .putExtra(PurchaseActivity.EVENT_MARKET, market.name)
        // The same market goes into the website configuration and the EVENT_MARKET extra, and the
        // event id G5vYZ9 matches the event id the reported orders carry.
        return Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
    }

    /** The affiliate click's lookup, by the app's affiliate view model. */
    private fun PurchaseActivity.lookUpClick(url: String) =
        ViewModelProvider(this)[AffiliateViewModel::class.java].getAffiliateData(url)

    /** The checkout page reports the order (as the purchase SDK hands it to the screen's listener). */
    private fun PurchaseActivity.orderPlaced() = WebAnalyticsListener().onWebpageReportedUALCommerceEvent(
        UALCommerceEvent(
            UALCommerceEvent.EventType.Transaction, "USD", null, null, null, emptyList(),
            mapOf("digitalData.transaction.transactionID" to "ORD-77", "digitalData.page.attributes.eventID" to "G5vYZ9")
        )
    )

    /**
     * Every host lands on the one server, so the Host header is how a request meant for an
     * affiliate host is told apart; takeAffiliate takes and drops requests for other hosts on the
     * way, so those can no longer be read afterwards.
     */
    private fun RecordedRequest.host() = getHeader("Host")

    /** The next request to an affiliate host (the app's own start may pass the proxy too). */
    private fun takeAffiliate() = generateSequence { server.take() }.first { "affiliate" in it.host().orEmpty() }

    /** Lets the app's background work (the coroutines of the affiliate calls) run its course. */
    private fun settle() = repeat(5) {
        // Each of the five rounds advances the main looper by 100 ms and then sleeps 100 ms of
        // real time, so settle covers 500 ms of each in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
    }

    @Test
    fun aClickIdFoundOnTheAffiliateHostIsSentWithTheOrderPlaced() {
        UserPreference.setGlobalCountry(app, "us")
        val purchase = openPurchase()
        // The lookup is answered with a 301 whose Location query carries clickid=CLK42, the id the
        // conversion must later send.
        server.enqueue(MockResponse().setResponseCode(301).setHeader("Location", "https://www.eventshop-com.example/event/G5vYZ9?clickid=CLK42&irgwc=1"))

        purchase.lookUpClick("https://placeholder.example/c/1234/567/890?subId=summer")
        val click = takeAffiliate()
        assertEquals("affiliate-na.example", click.host())
        // The looked-up link's own host is not used; its path and query go unchanged to the
        // market's affiliate host.
        assertEquals("/c/1234/567/890?subId=summer", click.path)
        settle()
        // Queued before the order is reported, so the conversion post finds an answer waiting.
        server.enqueue(MockResponse().setResponseCode(200))
        purchase.orderPlaced()

        val conversion = takeAffiliate()
        assertEquals("POST", conversion.method)
        assertEquals("affiliate-na.example", conversion.host())
        assertEquals("/impact/mobile-conversion", conversion.path)
        val body = JSONObject(conversion.body.readUtf8())
        assertEquals("CLK42", body.getString("clickId"))
        // The data-layer key digitalData.transaction.transactionID is expected nested in the body,
        // as mobileCheckout.transaction.transactionID.
        assertEquals("ORD-77", body.getJSONObject("mobileCheckout").getJSONObject("transaction").getString("transactionID"))
    }

    @Test
    fun theOrdersCategoryAndSubCategoryAreSentUnderTheirOwnNames() {
        UserPreference.setGlobalCountry(app, "us")
        val purchase = openPurchase()
        server.enqueue(MockResponse().setResponseCode(301).setHeader("Location", "https://www.eventshop-com.example/event/G5vYZ9?clickid=CLK44"))
        purchase.lookUpClick("https://placeholder.example/c/1234/567/890")
        takeAffiliate()
        settle()
        server.enqueue(MockResponse().setResponseCode(200))

        purchase.run {
            // Built on the purchase screen's receiver in the same way as orderPlaced, but with the
            // page category keys in place of the transaction id.
            WebAnalyticsListener().onWebpageReportedUALCommerceEvent(UALCommerceEvent(
                UALCommerceEvent.EventType.Transaction, "USD", null, null, null, emptyList(),
                mapOf("digitalData.page.attributes.eventID" to "G5vYZ9", "digitalData.page.category.primaryCategory" to "Music",
                    "digitalData.page.category.subCategory1" to "Rock")
            ))
        }

        // digitalData.page.category.primaryCategory and subCategory1 are expected under
        // mobileCheckout.page.category, keeping those two key names.
        val category = JSONObject(takeAffiliate().body.readUtf8()).getJSONObject("mobileCheckout").getJSONObject("page").getJSONObject("category")
        assertEquals("Music", category.getString("primaryCategory"))
        assertEquals("Rock", category.getString("subCategory1"))
    }

    @Test
    fun aClickAnsweredAfterTheScreenThatLookedItUpHasClosedIsStillKept() {
        UserPreference.setGlobalCountry(app, "us")
        val routing = openPurchase()
        // The 500 ms header delay keeps the lookup unanswered while its view models are being
        // cleared.
        server.enqueue(MockResponse().setResponseCode(301).setHeadersDelay(500, TimeUnit.MILLISECONDS)
            .setHeader("Location", "https://www.eventshop-com.example/event/G5vYZ9?clickid=CLK43"))

        routing.lookUpClick("https://placeholder.example/c/1234/567/890")
        takeAffiliate()
        // the link's screen closes (its view models cleared) before the lookup is answered
        routing.viewModelStore.clear()
        settle()
        server.enqueue(MockResponse().setResponseCode(200))
        // A second purchase screen reports the order, so the click id must outlive both the first
        // screen and the view model that looked it up.
        openPurchase().orderPlaced()

        assertEquals("CLK43", JSONObject(takeAffiliate().body.readUtf8()).getString("clickId"))
    }

    @Test
    fun outsideNorthAmericaTheLookupFollowsRedirectsOnTheDefaultHostAndWithoutAClickIdNoConversionIsSent() {
        UserPreference.setGlobalCountry(app, "ie")
        val purchase = openPurchase()
        // Two answers are queued: a 302 to a relative path, which resolves on the same host, then
        // a 200 for the redirected request.
        server.enqueue(MockResponse().setResponseCode(302).setHeader("Location", "/landing"))
        server.enqueue(MockResponse().setResponseCode(200))

        purchase.lookUpClick("https://placeholder.example/c/1234/567/890?subId=summer")
        // For ie the lookup goes to the default affiliate host, and the followed redirect stays on
        // that host.
        assertEquals("affiliate.example", takeAffiliate().host())
        val redirected = takeAffiliate()
        assertEquals("affiliate.example", redirected.host())
        assertEquals("/landing", redirected.path)
        settle()
        purchase.orderPlaced()
        settle()

        // no conversion report (the app's own start may still have calls passing the proxy)
        server.takeNone { it.path != "/impact/mobile-conversion" }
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
