/*
 * Tests how TmxTransferDialogModel sends a ticket transfer to a local TmxApiServer and reports the
 * outcome to its listener. Each test queues canned answers and builds a model with model(), which
 * already has a recipient set. It then calls transfer(), which runs initiateTransfer off the test
 * thread and pumps the main looper until the call has finished and the listener has fired. Host
 * tickets go out in one POST. For Archtics tickets a second request reads the event's transfer
 * details, and each ticket whose seat appears there gets that transfer's id.
 */
package com.dranotix.tickets.transfer

import android.util.Patterns
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.TmxApiServer
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.idleUntil
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.startTicketsSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * Volley's stack takes its TLS from a socket factory of its own (a default SSLContext), which
 * trusts the JVM's trust store only with the JDK's TLS; Conscrypt's default trust is its own.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TmxTransferDialogModelTest {
    /**
     * Answers the model's requests in the order they were queued; its requests list records what
     * arrived, with the first request at index 0.
     */
    private val server = TmxApiServer()
    /**
     * Records listener calls in order: the string "completed" on success, or the TmxTransferError
     * that was passed on failure. transfer() waits for this list to become non-empty.
     */
    private val outcomes = mutableListOf<Any>()
    private val listener = object : TmxTransferDialogListener {
        override fun onTransferCompleted() { outcomes += "completed" }
        override fun onTransferFailed(error: TmxTransferError) { outcomes += error }
    }

    /**
     * Runs before each test, so the getInstance calls in model() come after startTicketsSdk.
     */
    @Before
    fun setUp() {
        server.start()
        startTicketsSdk(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The model and its TmxTransferDetailsRepo share one request queue. The recipient set in apply
     * is the recipient object that the posted bodies below are checked against.
     */
    private fun model(tickets: List<EventTicket>): TmxTransferDialogModel {
        val queue = TmxNetworkRequestQueue.getInstance()
        return TmxTransferDialogModel(
            context = ApplicationProvider.getApplicationContext(),
            emailPattern = Patterns.EMAIL_ADDRESS,
            requestQueue = queue,
            eventTickets = tickets,
            transferDetailsRepo = TmxTransferDetailsRepo(queue, UserInfoManager.getInstance(), TokenManager.getInstance()),
            userInfoManager = UserInfoManager.getInstance()
        ).apply {
            // Selects every ticket passed in, so all of them are named in the transfer.
            selectedTickets = tickets
            setContactName("Ann", "Lee")
            setEmailOrPhone("ann@mail.example")
        }
    }

    /** Starts the transfer as the dialog does and runs the main looper (Volley answers there). */
    private fun TmxTransferDialogModel.transfer(): String? {
        // Runs the call on the IO dispatcher so that the test thread stays free to idle the main
        // looper.
        val call = CoroutineScope(Dispatchers.IO).async { initiateTransfer(listener) }
        // Waits for both conditions, because the coroutine can finish before the listener fires,
        // and the listener can fire before the coroutine finishes.
        idleUntil { call.isCompleted && outcomes.isNotEmpty() }
        // The call has already completed, so await only hands back its result; that result is null
        // on a refused transfer.
        return runBlocking { call.await() }
    }

    /**
     * Each field set here turns up in the request: mRefOrderId as the orderId query, and the event
     * id, order token, encoded order id and seat transfer id in the body.
     */
    private fun hostTicket(id: String, seat: String) = EventTicket(
        mTicketId = id, mEventId = "E1", mOrderId = "O1", mEncodedOrderId = "ENC", source = EventSource.HOST
    ).apply { mRefOrderId = "R1"; mSeatTransferId = seat; orderToken = "tok" }

    /**
     * Section "101" and row "B" are the same on every ticket, so only the seat label differs from
     * what the transfer details list.
     */
    private fun archticsTicket(id: String, event: String, seat: String) = EventTicket(
        mTicketId = id, mEventId = event, source = EventSource.ARCHTICS
    ).apply { mSectionLabel = "101"; mRowLabel = "B"; mSeatLabel = seat }

    @Test
    fun transferTicketsToSomeone() {
        // The model is expected to keep transfer_url in transferInitiateResponseBody.
        server.enqueue(200, """{"transfer_url":"https://tickets.example/t/X1","transferReference":"X1","transferStatus":"COMPLETED"}""")
        val model = model(listOf(hostTicket("t1", "s1"), hostTicket("t2", "s2")))

        model.transfer()

        assertEquals(listOf<Any>("completed"), outcomes)
        assertEquals("https://tickets.example/t/X1", model.transferInitiateResponseBody?.transferUrl)
        val request = server.requests.single()
        // substringBeforeLast(' ') drops the HTTP version. The orderId is R1, taken from
        // mRefOrderId, not O1.
        assertEquals("POST /api/v1/transfers.json?orderId=R1&streamingEvent=false", request.requestLine.substringBeforeLast(' '))
        // The seat and ticket ids keep the ticket order: s1 before s2 and t1 before t2.
        assertEquals(
            """{"event_id":"E1","order_token":"tok","encoded_order_id":"ENC","seat_transfer_ids":["s1","s2"],""" +
                """"ticket_ids":["t1","t2"],"product_items":[],"recipient":{"first_name":"Ann","last_name":"Lee","email":"ann@mail.example"}}""",
            request.body.readUtf8()
        )
    }

    @Test
    fun aRefusedTransferFailsWithoutAResponse() {
        // A 403 with an error body is expected to become TmxTransferError.GENERIC, not a response.
        server.enqueue(403, """{"error":"forbidden"}""")

        val response = model(listOf(hostTicket("t1", "s1"))).transfer()

        assertNull(response)
        assertEquals(listOf<Any>(TmxTransferError.GENERIC), outcomes)
    }

    @Test
    fun anArchticsTransferTakesItsTransferIdsFromTheTransferDetails() {
        // The first answer goes to the transfer POST; an empty object is enough for the model to
        // go on to the details request.
        server.enqueue(200, "{}")
        // One transfer, TR9, lists only seat 7 of section 101, row B.
        server.enqueue(200, """[{"transfer_id":"TR9","tickets":[{"seat_label":"7","section_label":"101","row_label":"B"}]}]""")
        val tickets = listOf(archticsTicket("t1", "E1", "7"), archticsTicket("t2", "E1", "8"))

        model(tickets).transfer()

        // t2 is seat 8, which the details do not list, so its mTransferId stays null.
        assertEquals(listOf("TR9", null), tickets.map { it.mTransferId })
        // Index 1 is the details request, made for event E1.
        assertEquals("/api/v1/transfers.json?eventId=E1", server.requests[1].path)
    }

    @Test
    fun eachTicketOfATransferGetsThatTransfersId() {
        server.enqueue(200, "{}")
        // Here TR9 lists both seats, 7 and 8.
        server.enqueue(
            200,
            """[{"transfer_id":"TR9","tickets":[{"seat_label":"7","section_label":"101","row_label":"B"},""" +
                """{"seat_label":"8","section_label":"101","row_label":"B"}]}]"""
        )
        val tickets = listOf(archticsTicket("t1", "E1", "7"), archticsTicket("t2", "E1", "8"))

        model(tickets).transfer()

        assertEquals(listOf("TR9", "TR9"), tickets.map { it.mTransferId })
    }

    @Test
    fun anArchticsRequestNamesTheEventsTicketsOnly() {
        // createTransferPostBody is called directly with its own list, so the model's selected
        // tickets (none here) do not matter.
        val model = model(listOf())
        val body = model.createTransferPostBody(
            listOf(archticsTicket("t1", "E1", "7"), archticsTicket("t2", "E2", "8"))
        )

        // Only E1, the first ticket's event, and its ticket t1 are named; t2 of E2 is left out.
        // Unlike the host body, there is no order token or seat ids, and is_display_price is
        // added.
        assertEquals(
            """{"event_id":"E1","ticket_ids":["t1"],"is_display_price":true,"product_items":[],""" +
                """"recipient":{"first_name":"Ann","last_name":"Lee","email":"ann@mail.example"}}""",
            body
        )
    }
}
