/*
 * Drives EventTicketsAddOnsViewModel by its intents in a fixed order: SetData, then an optional
 * SetQuantity, then BuildWebViewSource. It then reads the state the last intent produced. The QA
 * web environment is set before each test and production is set back after it, since
 * TicketsSDKSingleton keeps it across tests. An ARCHTICS event gives an account-manager base URL
 * on the QA host and an encoded path with query. A HOST event gives no base URL but a script that
 * carries the event.
 */
package com.dranotix.tickets.event_tickets

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventTicketsAddOnsViewModelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TicketsSDKSingleton.init(app)
        @Suppress("DEPRECATION")
        TicketsSDKSingleton.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.QA)
    }

    @After
    fun tearDown() {
        @Suppress("DEPRECATION")
        TicketsSDKSingleton.setWebEnvironment(TicketsSDKSingleton.WebEnvironment.Production)
    }

    /**
     * Everything but the source is fixed, so the source alone picks the URL or the script path.
     */
    private fun event(source: EventSource) = AddOnsEventInfo(
        id = "E1", tapEventId = "TAP1", name = "The Band", date = "2026-06-06", ticketCount = 2,
        isThirdPartyResale = false, venueId = "V1", venueName = "Arena", venuePostalCode = "12345",
        country = "US", artistId = "A1", artistName = "The Band", source = source,
    )

    /**
     * BuildWebViewSource must come last. It reads the data and quantity the earlier intents
     * stored.
     */
    private fun built(source: EventSource, quantity: Int?): EventTicketsAddOnsViewModel.State {
        val viewModel = EventTicketsAddOnsViewModel(UserInfoManager.getInstance())
        viewModel(EventTicketsAddOnsViewModel.Intent.SetData(event(source), "en-us"))
        // A null quantity sends no SetQuantity at all, the case in which the URL leaves qty out.
        quantity?.let { viewModel(EventTicketsAddOnsViewModel.Intent.SetQuantity(it)) }
        viewModel(EventTicketsAddOnsViewModel.Intent.BuildWebViewSource)
        return viewModel.uiState.value
    }

    @Test
    fun teamEventAddOnsOpenTheAccountManagerPageOfTheWebEnvironment() {
        val state = built(EventSource.ARCHTICS, 2)

        // The URL is passed as the message, so a failure shows the base URL that was actually
        // built.
        assertTrue(state.baseUrl!!, state.baseUrl!!.startsWith("https://am.qa.tickets.example/"))
        // The parameters come in a fixed order. The qty of 2 follows the event id, and lang_code
        // is the "en-us" given to SetData.
        assertEquals(
            "/post-purchase/addons?eventId=E1&qty=2&f_appview=true&f_appview_version=6&lang_code=en-us",
            state.encodedData,
        )
        assertNull(state.script)
    }

    @Test
    fun quantityIsLeftOutWhenNoneIsKnown() {
        val state = built(EventSource.ARCHTICS, null)

        assertEquals(
            "/post-purchase/addons?eventId=E1&f_appview=true&f_appview_version=6&lang_code=en-us",
            state.encodedData,
        )
    }

    @Test
    fun hostEventAddOnsAreTheOfferScriptWithTheEvent() {
        val state = built(EventSource.HOST, 2)

        assertNull(state.baseUrl)
        val script = state.script!!
        // The transaction id is the tap event id TAP1, not the event id E1.
        assertTrue(script, script.contains("\"transactionId\":\"TAP1\""))
        // The account id placeholder appears in the script as it stands.
        assertTrue(script, script.contains("ROKT_ACCOUNT_ID_US_PLACEHOLDER"))
    }
}
