/*
 * Tests PurchaseViewModel wired with its real use cases, against a DiscoveryMock server that is
 * started before and stopped after each test. `start` runs the view model for a fixed event id and
 * US market, waits until the URL LiveData has a value, and returns that URL. The cookie use case
 * runs on Dispatchers.Unconfined, so the save happens on the thread that asks for it. The cases
 * cover the event page built from the fetched host id, the fall-back to the configured id when
 * Discovery answers 404, the signed-in checkout, and a checkout URL that comes before any event is
 * known.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.os.Looper
import android.webkit.CookieManager
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.DiscoveryMock
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.toDomainQueryString
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.data.cookie.CookieRepositoryImpl
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.usecase.ticket.GetTicketSelectionUrlUseCase
import com.dranotix.purchase.internal.usecase.ticket.url.CCPUrl
import com.dranotix.purchase.internal.usecase.ticket.url.ICCPUrl
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseViewModelTest {

    private val discovery = DiscoveryMock()
    private val domain = TMMarketDomain.US.toDomainQueryString()
    /**
     * JUnit creates a new test-class instance for each test, so each test gets a new view model
     * and use cases.
     */
    private val viewModel = PurchaseViewModel(
        GetTicketSelectionUrlUseCase(CCPUrl(), ICCPUrl()),
        SaveCheckoutCookieUseCase(CookieRepositoryImpl(), Dispatchers.Unconfined),
        SubtitleDateFormatterImpl()
    )

    @Before
    fun setUp() = discovery.start()

    @After
    fun tearDown() = discovery.stop()

    /**
     * The relaxed mock answers every TMAuthentication call with a default value instead of
     * throwing.
     */
    private fun start(): String {
        viewModel.start(
            TMPurchase(apiKey = "key"),
            TMPurchaseWebsiteConfiguration(eventId = "G5vYZ9", hostType = TMMarketDomain.US),
            mockk<TMAuthentication>(relaxed = true)
        )
        idleUntil { viewModel.urlLiveData.value != null }
        // The `!!`s fail the test with a null-pointer error if no URL arrived within the 10 s
        // wait.
        return viewModel.urlLiveData.value!!.getContentIfNotHandled()!!
    }

    private fun idleUntil(done: () -> Boolean) {
        // 10_000_000_000 ns is 10 s. A timeout is not an error here; the caller's assertion then
        // fails.
        val deadline = System.nanoTime() + 10_000_000_000L
        do {
            shadowOf(Looper.getMainLooper()).idle()
        } while (!done() && System.nanoTime() < deadline)
    }

    @Test
    fun ticketPageLoadsTheSelectionPageOfTheEventFetchedFromDiscovery() {
        discovery.enqueueEvent(id = "G5vYZ9", hostId = "0B00ABCD", name = "The Show")

        val url = start()

        // takeRequest returns the first request the server recorded. Its path shows the event was
        // fetched by the configured id.
        assertEquals("/discovery/v2/events/G5vYZ9.json", discovery.server.takeRequest().requestUrl!!.encodedPath)
        // The event path uses the host id from Discovery's answer (0B00ABCD), not the configured
        // id G5vYZ9.
        assertEquals("https://www.$domain/event/0B00ABCD?f_appview=true", url)
        assertEquals("The Show", viewModel.titleLiveData.value)
    }

    @Test
    fun eventDiscoveryCannotFindStillOpensTheConfiguredEvent() {
        // No event body is queued, so Discovery fails. The page then falls back to the configured
        // event id, as the next assertion shows.
        discovery.server.enqueue(MockResponse().setResponseCode(404))

        val url = start()

        assertEquals("https://www.$domain/event/G5vYZ9?f_appview=true", url)
    }

    @Test
    fun checkoutUrlOfThePageOpensTheCheckoutSignedIn() {
        discovery.enqueueEvent(id = "G5vYZ9", hostId = "0B00ABCD", name = "The Show")
        start()

        // The token is set first, and the test waits for the login status to settle. Without that,
        // onCheckoutUrl could run before the token is known.
        viewModel.setAccessToken("tok-9")
        idleUntil { viewModel.loginStatusLiveData.value != null }
        viewModel.onCheckoutUrl("https://checkout.$domain/checkout/order/1")
        idleUntil { viewModel.checkoutLiveData.value != null }

        // The cookie is checked on the bare market domain.
        assertEquals("access_token=tok-9", CookieManager.getInstance().getCookie("https://$domain"))
        val params: CheckoutParams = viewModel.checkoutLiveData.value!!.getContentIfNotHandled()!!
        assertEquals("https://checkout.$domain/checkout/order/1", params.checkoutUrl)
        assertEquals("0B00ABCD", params.discoveryEvent.hostID)
        assertEquals(TMEnvironment.Production, params.environment)
        assertEquals("tok-9", params.accessToken)
    }

    @Test
    fun checkoutUrlBeforeTheEventIsKnownIsIgnored() {
        // start() is never called, so no event is loaded. One idle pass is enough to show that
        // nothing was posted.
        viewModel.onCheckoutUrl("https://checkout.$domain/checkout/order/1")
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(viewModel.checkoutLiveData.value)
    }
}
