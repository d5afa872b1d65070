/*
 * Exercises public entry points of the SDK singleton against a local tickets API server. These are
 * reading the event list, reading an order's secure tickets, reading an event's tickets through
 * its fetcher, and jumping to an order or event screen. setUp starts the server, initialises the
 * singleton and selects the Production environment with the US host, whose tickets API host name
 * the requests are expected to carry. Answers are registered per path with server.answer, and
 * asynchronous calls are awaited with awaitWithMainLooper. A test that expects no request can
 * therefore check that server.requests stayed empty. Some tests swap a Koin module or the client
 * configuration to reach other branches, and the Koin swap is undone in a finally block.
 */
package com.dranotix.tickets.ticketssdk

import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.Analytics
import com.dranotix.authenticationsdk.Base
import com.dranotix.authenticationsdk.FanEducation
import com.dranotix.authenticationsdk.GameDay
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.tickets.ONE_EVENT_JSON
import com.dranotix.tickets.EVENTS
import com.dranotix.tickets.TicketsApiServer
import com.dranotix.tickets.awaitWithMainLooper
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HostOrder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProvider
import com.dranotix.tickets.newarchitecture.appidentity.AppIdentityProviderImpl
import com.dranotix.tickets.newarchitecture.orders.data.mapper.toOrderTicket
import com.dranotix.tickets.newarchitecture.orders.domain.TicketType
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.HostEnvironment
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.SDKEnvironment
import com.dranotix.tickets.util.Either
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TicketsSDKSingletonTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = TicketsApiServer()

    @Before
    fun setUp() {
        server.start()
        TicketsSDKSingleton.init(app)
        TicketsSDKSingleton.setEnvironment(app, SDKEnvironment.Production, HostEnvironment.US)
    }

    @After
    fun tearDown() = server.shutdown()

    /** Job S2 / 41: the events list of the SDK's public API, from the tickets API of the environment set. */
    @Test
    fun getEventsReadsTheEventListOfTheEnvironmentsTicketsApi() {
        server.answer(EVENTS, 200, ONE_EVENT_JSON)

        val result = awaitWithMainLooper { TicketsSDKSingleton.getEvents(app) }

        val request = server.take()
        // The Host header shows the request was addressed to the environment's tickets API host,
        // even though it reached the local server.
        assertEquals("tickets-api.example", request.getHeader("Host"))
        assertEquals("/api/v1/events.json", request.path)
        // The events call asks for a versioned vendor media type, v1.2.
        assertEquals("application/vnd.amgr.v1.2+json", request.getHeader("Accept"))
        // single() fails unless exactly one event came back. getOrThrow rethrows the failure if
        // the call failed.
        val event = result.getOrThrow().single()
        assertEquals("H-100", event.mHostEventId)
        assertEquals("Evening Concert", event.mName)
        assertEquals("O-77", event.mHostOrders!!.single().mOrderId)
        assertEquals("*HOST*", event.memberIdFilter)
    }

    @Test
    fun getEventsFailsWhenTheTicketsApiRefusesTheSession() {
        server.answer(EVENTS, 401, """{"error":"unauthorized"}""")

        val result = awaitWithMainLooper { TicketsSDKSingleton.getEvents(app) }

        // take() confirms the request was made before the failure is checked. This separates a
        // refused session from a call that never went out.
        server.take()
        assertTrue(result.isFailure)
    }

    @Test
    fun getEventsIsRefusedOutsideTheFirstPartyAppsWithoutARequest() {
        // the SDK in another app: its identity is read from that app's package
        val partner = object : ContextWrapper(app) {
            // Only getApplicationInfo is overridden, to report a package name outside the
            // first-party apps, so the identity provider built from this context sees a partner
            // app.
            override fun getApplicationInfo() = ApplicationInfo(app.applicationInfo).apply { packageName = "com.example.partner" }
        }
        val koin = TicketsSdkKoinContext.koin
        // allowOverride replaces the registered AppIdentityProvider. getEvents still receives the
        // real app, so the refusal comes from the Koin provider alone.
        koin.loadModules(listOf(module { single<AppIdentityProvider> { AppIdentityProviderImpl(partner) } }), allowOverride = true)
        try {
            val result = awaitWithMainLooper { TicketsSDKSingleton.getEvents(app) }

            // The refusal comes back as a failed result with this exact message, and no request is
            // sent.
            assertEquals("getEvents not supported for this configuration", result.exceptionOrNull()!!.message)
            assertEquals(0, server.requests.size)
        } finally {
            // Restores a provider built from the real app, so later tests in the same Koin context
            // see the first-party identity again.
            koin.loadModules(listOf(module { single<AppIdentityProvider> { AppIdentityProviderImpl(app) } }), allowOverride = true)
        }
    }

    /** Job 43: the tickets of an order, with the rotating entry token that their barcodes are drawn from. */
    @Test
    fun getOrderTicketsReadsTheSecureTicketsOfTheOrder() {
        server.answer(
            "/api/v1/events/securetickets/H-100.json",
            200,
            """{"tickets":[{"ticket_id":"T-1","event_id":"H-100","order_id":"O-77","section_label":"101",
               "delivery":{"segment_type":"ROTATING_SYMBOLOGY","barcode_format":"PDF_417","ret_version":"DEFAULT",
                           "secure_token":"c2VjdXJlLXRva2Vu"}}]}"""
        )
        // The event has one host order, O-77, which is also the order asked for below.
        val event = TmEvent(mHostEventId = "H-100", mHostOrders = listOf(HostOrder(mOrderId = "O-77")))

        val result = awaitWithMainLooper { TicketsSDKSingleton.getOrderTickets(app, "O-77", event) }

        val request = server.take()
        assertEquals("tickets-api.example", request.getHeader("Host"))
        // The order id fills both orderIds and forOrderId. The source comes from the event, and
        // nfcCapableDevice is false on this test device.
        assertEquals(
            "/api/v1/events/securetickets/H-100.json?source=HOST&orderIds=O-77&forOrderId=O-77&nfcCapableDevice=false",
            request.path
        )
        val ticket = result.getOrThrow().single()
        assertEquals("T-1", ticket.mTicketId)
        assertEquals("ROTATING_SYMBOLOGY", ticket.delivery!!.segmentType)
        // The secure token is passed through as the raw string from the response.
        assertEquals("c2VjdXJlLXRva2Vu", ticket.delivery!!.secureToken)
    }

    @Test
    fun getOrderTicketsWithoutAnOrderFailsWithoutARequest() {
        // A null order id makes the result a failure holding an IllegalArgumentException, and
        // nothing reaches the server.
        val result = awaitWithMainLooper { TicketsSDKSingleton.getOrderTickets(app, null, TmEvent(mHostEventId = "H-100")) }

        assertTrue(result.exceptionOrNull() is IllegalArgumentException)
        assertEquals(0, server.requests.size)
    }

    /** Job 43: the tickets of an event are read back from their stored copy; their type still gives its text. */
    @Test
    fun storedTicketsOfAnEventKeepTheTextOfTheirTicketType() {
        val ticket = fetchStoredTicketOfTypeEventTicket()

        // ticketTypeString keeps the raw EVENT_TICKET text from the response.
        assertEquals("EVENT_TICKET", ticket.ticketTypeString)
    }

    /** Job 42: the orders screen maps the stored tickets of an event with their ticket type. */
    @Test
    fun storedTicketsOfAnEventKeepTheirTicketTypeOnTheOrdersScreen() {
        val ticket = fetchStoredTicketOfTypeEventTicket()

        // toOrderTicket maps that text to TicketType.EventTicket.
        assertEquals(TicketType.EventTicket, ticket.toOrderTicket().ticketType)
    }

    /** Job 42: when the server lists no tickets for the event any more, the stored ones are not shown again. */
    @Test
    fun ticketsNoLongerListedAreNotReadBackFromTheStoredCopy() {
        // The first fetch stores T-2. Then the same path is answered again with an empty list.
        fetchStoredTicketOfTypeEventTicket()
        server.answer("/api/v1/events/securetickets/H-200.json", 200, """{"tickets":[]}""")

        val result = fetchTicketsOfHostEvent()

        // The empty list ends as Either.Error, so the copy stored by the first fetch is not
        // returned in its place.
        assertTrue(result is Either.Error)
    }

    private fun fetchStoredTicketOfTypeEventTicket(): TmxEventTicketsResponseBody.EventTicket {
        server.answer(
            "/api/v1/events/securetickets/H-200.json",
            200,
            """{"tickets":[{"ticket_id":"T-2","event_id":"H-200","order_id":"O-78","ticket_type":"EVENT_TICKET"}]}"""
        )
        val result = fetchTicketsOfHostEvent()

        // The cast fails the test unless the fetch gave Data, and single() fails unless exactly
        // one ticket is listed.
        return (result as Either.Data).d.ticketInfoList!!.single()
    }

    /** Fetches the tickets of the host event H-200 through the tickets fetcher of its source. */
    private fun fetchTicketsOfHostEvent(): Either<String, TicketsFetcher.Response> {
        // The host id and the global event id are both H-200 with a HOST source. The fetcher
        // factory picks its fetcher from this event info.
        val eventInfo = TmxEventListModel.EventInfo.fromTmEvent(
            TmEvent(mHostEventId = "H-200", mGlobalEventId = "H-200", source = EventSource.HOST)
        )

        return awaitWithMainLooper { TicketsFetcher.Factory().create(eventInfo).fetchTickets(eventInfo, false) }
    }

    /** Job 42: a jump to an order opens the orders screen when the client's configuration asks for the newer tickets design. */
    @Test
    fun jumpToOrderOrEventOpensTheOrdersScreenWithTheSearch() {
        // Asks for the newer tickets design through the client configuration's
        // forceTicketsDesignVersion.
        configureTicketsDesign("v2")

        // transfer is passed as an action type, so the search id type is expected to be any.
        TicketsSDKSingleton.jumpToOrderOrEvent(app, "O-77", TicketsSDKSingleton.ActionType.transfer)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OrdersActivity::class.java.name, intent.component!!.className)
        assertEquals("android.intent.action.VIEW_EVENT", intent.action)
        assertEquals("O-77", intent.getStringExtra("JUMPTOEVENT_search_string"))
        assertEquals("any", intent.getStringExtra("JUMPTOEVENT_id_type"))
        assertEquals("transfer", intent.getStringExtra("JUMPTOEVENT_action_type"))
        // The new-task flag is needed because the activity is started from the application context
        // rather than from an activity.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun jumpToOrderOrEventOpensTheEventTicketsScreenUnderTheFirstDesign() {
        configureTicketsDesign("v1")

        // Passing an EventIdType instead of an action type makes the id type extra event.
        TicketsSDKSingleton.jumpToOrderOrEvent(app, "H-100", TicketsSDKSingleton.EventIdType.event)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(EventTicketsView::class.java.name, intent.component!!.className)
        assertEquals("event", intent.getStringExtra("JUMPTOEVENT_id_type"))
    }

    private fun configureTicketsDesign(version: String) {
        // Every part of the configuration is a default except the login flow and the forced design
        // version, which is the only value the two jump tests vary.
        ConfigManager.getInstance(app).setConfiguration(
            TMApigeeConfig(
                base = Base(LoginFlow.ModernAccounts),
                analytics = Analytics(),
                fanEducation = FanEducation(),
                gameday = GameDay(),
                forceTicketsDesignVersion = version,
            ),
            "Team",
            "consumer-key"
        )
    }
}
