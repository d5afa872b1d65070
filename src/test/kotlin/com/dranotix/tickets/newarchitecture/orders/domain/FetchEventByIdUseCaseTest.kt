/*
 * Exercises FetchEventByIdUseCase from Koin against a local tickets API server, with the SDK set
 * to the US production environment. setUp also reports an internet connection through the shadow
 * connectivity service and deletes the cached event list file, so each test starts with no cached
 * events unless it stores some. Each test then checks which result comes back, whether a request
 * was sent, and what the cache holds afterwards.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.ONE_EVENT_JSON
import com.dranotix.tickets.EVENTS
import com.dranotix.tickets.TicketsApiServer
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.TmEvent
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.EventIdType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The look-up of the orders screen when it is opened by a jump (OrdersViewModel's LoadEventById):
 * the cached event list first, else the tickets API's event list through the SDK's HTTP client.
 */
@RunWith(RobolectricTestRunner::class)
class FetchEventByIdUseCaseTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = TicketsApiServer()
    private lateinit var cache: TmxListDataStorage<TmEvent>

    @Before
    fun setUp() {
        server.start()
        TicketsSDKSingleton.init(app)
        TicketsSDKSingleton.setEnvironment(
            app, TicketsSDKSingleton.SDKEnvironment.Production, TicketsSDKSingleton.HostEnvironment.US
        )
        // Gives the active network the internet capability in the shadow connectivity service, so
        // code that checks for a connection sees one.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The cache's type comes from the lateinit field; its file is deleted so that a list
        // stored by another test cannot answer.
        cache = TicketsSdkKoinContext.koin.get()
        cache.deleteFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Calls the use case through its invoke operator and blocks for the result.
     */
    private fun fetch(id: String, type: EventIdType): FetchEventByIdResult = runBlocking {
        TicketsSdkKoinContext.koin.get<FetchEventByIdUseCase>()(id, type)
    }

    /** Job 42: the order of a jump is found in the tickets API's event list and the list is kept. */
    @Test
    fun anOrderIdIsFoundInTheTicketsApisEventList() {
        server.answer(EVENTS, 200, ONE_EVENT_JSON)

        val result = fetch("77-0001", EventIdType.order)

        val request = server.take()
        assertEquals("tickets-api.example", request.getHeader("Host"))
        assertEquals("/api/v1/events.json", request.path)
        assertEquals("H-100", (result as FetchEventByIdResult.Success).event.mHostEventId)
        assertEquals("*HOST*", result.event.memberIdFilter)
        // A successful find through the API stores the fetched list in the cache file, here the
        // single event H-100.
        assertEquals(listOf("H-100"), cache.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)!!.map { it.mHostEventId })
    }

    @Test
    fun aCachedEventIsFoundWithoutARequest() {
        cache.storeLatestDataToLocalFile(
            listOf(TmEvent(mHostEventId = "H-5", mGlobalEventId = "G-5")),
            TmxConstants.Events.EVENTLIST_SER_FILENAME
        )

        // The cached global id is G-5, so the lowercase g-5 matches only if the comparison ignores
        // case; no request is sent.
        val result = fetch("g-5", EventIdType.event)

        assertEquals("H-5", (result as FetchEventByIdResult.Success).event.mHostEventId)
        assertEquals(0, server.requests.size)
    }

    /** A cached microflex event without host orders is not taken for an order that the API lists. */
    @Test
    fun anOrderIdIsLookedUpBeforeACachedMicroflexEventIsTaken() {
        cache.storeLatestDataToLocalFile(
            listOf(TmEvent(mHostEventId = "M-1", source = EventSource.MICROFLEX)),
            TmxConstants.Events.EVENTLIST_SER_FILENAME
        )
        server.answer(EVENTS, 200, ONE_EVENT_JSON)

        val result = fetch("77-0001", EventIdType.order)

        // H-100 comes from the API answer, not from the cached M-1, so the microflex event did not
        // satisfy the order id.
        assertEquals("H-100", (result as FetchEventByIdResult.Success).event.mHostEventId)
    }

    @Test
    fun anEventIdIsNotTakenForAnOrderId() {
        server.answer(EVENTS, 200, ONE_EVENT_JSON)

        // H-100 is the event's host id, not an order id, so an order look-up for it finds nothing.
        val result = fetch("H-100", EventIdType.order)

        assertEquals(FetchEventByIdResult.NotFound, result)
        // After NotFound the cache file still does not exist, so a failed look-up does not store
        // the fetched list.
        assertEquals(null, cache.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME))
    }

    @Test
    fun aRefusedSessionIsANetworkError() {
        // A 401 comes back as NetworkError, not as a missing event, here with the id type any.
        server.answer(EVENTS, 401, """{"error":"unauthorized"}""")

        val result = fetch("O-77", EventIdType.any)

        assertTrue(result is FetchEventByIdResult.NetworkError)
    }
}
