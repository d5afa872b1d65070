/*
 * Checks TMRetailManager.showPurchase against a DiscoveryMock server. An event found by the lookup
 * starts PurchaseActivity with its purchase configuration, and an unknown one starts
 * EventNotFoundActivity with the API's error code. setUp starts the server, initialises the
 * toolkit, clears TMDiscoveryManager's static instance through reflection and sets the global
 * country, in that order. This drops any manager kept from an earlier test. The helper calls the
 * manager from a bare HostActivity and pumps the main looper until an activity start is recorded.
 */
package com.dranotix.mobile.android.library.retail.managers

import com.dranotix.android.shared.initSharedToolkit
import android.app.Application
import android.os.Looper
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.discoveryapi.DiscoveryMock
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.eventnotfound.EventNotFoundActivity
import com.dranotix.mobile.android.library.retail.purchase.PurchaseActivity
import com.dranotix.purchase.HostActivity
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TMRetailManagerShowPurchaseTest {

    /**
     * Responses are queued on this server before each call; it is started in setUp and stopped in
     * tearDown.
     */
    private val discovery = DiscoveryMock()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        discovery.start()
        // The toolkit and the discovery manager are process-wide: set up as the Application sets
        // them up, for this test's Application.
        initSharedToolkit(app)
        // getDeclaredField throws if the private field is renamed, so this line depends on the
        // manager's internals.
        TMDiscoveryManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        UserPreference.setGlobalCountry(app, "us")
    }

    @After
    fun tearDown() {
        discovery.stop()
    }

    /** Runs showPurchase from a screen, as the event details routing screen does, until it starts one. */
    private fun showPurchase(event: DiscoveryEvent) = Robolectric.buildActivity(HostActivity::class.java).setup().get().let { activity ->
        TMRetailManager.getInstance().showPurchase(activity, event, false, "d-1", null, null, null)
        // Allows up to ten seconds of real time, 10,000,000,000 ns; nanoTime only moves forward,
        // so clock changes cannot shorten the wait.
        val deadline = System.nanoTime() + 10_000_000_000L
        var started = shadowOf(activity).nextStartedActivity
        // Each round runs whatever the main looper holds, then checks again. nextStartedActivity
        // removes what it returns, so the first non-null start is the one kept.
        while (started == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
        }
        // Null if nothing started in time, which the tests turn into a failure through !!.
        started
    }

    @Test
    fun eventDetailsOpensThePurchaseScreenForTheEventFoundInDiscovery() {
        discovery.enqueueEvent(id = "G5vYZ9", hostId = "0B00ABCD", name = "The Show")

        // The event passed in carries only an id and a domain.
        val started = showPurchase(DiscoveryEvent(discoveryID = "G5vYZ9", domain = "US"))

        // takeRequest waits up to five seconds and returns null on timeout, which !! turns into a
        // failure.
        val request = discovery.server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/discovery/v2/events/G5vYZ9.json", request.requestUrl!!.encodedPath)
        assertEquals(PurchaseActivity::class.java.name, started!!.component!!.className)
        // Parcelable extras are keyed by the fully qualified name of their class.
        val configuration = started.getParcelableExtra<TMPurchaseWebsiteConfiguration>(TMPurchaseWebsiteConfiguration::class.java.name)!!
        assertEquals("G5vYZ9", configuration.eventId)
        assertEquals(TMMarketDomain.US, configuration.hostType)
        // d-1 is the third argument given to showPurchase and must come back as discreteId.
        assertEquals("d-1", configuration.discreteId)
        assertEquals("US", started.getStringExtra("EVENT_MARKET"))
        val purchase = started.getParcelableExtra<TMPurchase>(TMPurchase::class.java.name)!!
        // The purchase carries the manager's own URL scheme constant.
        assertEquals(TMRetailManager.TM_PURCHASE_URL_SCHEME, purchase.uriScheme)
    }

    @Test
    fun eventUnknownToDiscoveryOpensTheNotFoundScreenWithTheApisError() {
        // A 404 whose error body holds the code that the not-found screen is expected to receive.
        discovery.server.enqueue(
            MockResponse().setResponseCode(404)
                .setBody("""{"errors":[{"code":"DIS1004","detail":"Resource not found","status":"404"}]}""")
        )

        val started = showPurchase(DiscoveryEvent(discoveryID = "Gone1", domain = "US"))

        assertEquals(EventNotFoundActivity::class.java.name, started!!.component!!.className)
        assertEquals("DIS1004", started.getStringExtra("DISCOVERY_ERROR_CODE"))
        // The market extra is expected to equal the event's domain, US.
        assertEquals("US", started.getStringExtra("BUNDLE_KEY_MARKET_ID"))
    }
}
