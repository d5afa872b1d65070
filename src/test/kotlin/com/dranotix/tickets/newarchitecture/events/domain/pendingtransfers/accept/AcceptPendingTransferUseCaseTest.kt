/*
 * Runs AcceptPendingTransferUseCase from Koin against a local server for both kinds of pending
 * transfer. A HOST invite is accepted by a PATCH whose answer holds a polling key, followed by a
 * status poll under that key, and the poll's status decides success. An invite from another source
 * sends a bare status and is not polled. An assign is accepted by a single PATCH. A refused invite
 * comes back as NetworkError with the server's status and is never polled, and a refused assign
 * also keeps its status.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept

import androidx.test.core.app.ApplicationProvider
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.TmxApiServer
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.startTicketsSdk
import com.dranotix.tickets.useOkHttpEngine
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AcceptPendingTransferUseCaseTest {
    private val server = TmxApiServer()
    private lateinit var restoreEngine: () -> Unit

    @Before
    fun setUp() {
        server.start()
        startTicketsSdk(ApplicationProvider.getApplicationContext())
        restoreEngine = useOkHttpEngine()
    }

    @After
    fun tearDown() {
        restoreEngine()
        server.shutdown()
    }

    /**
     * Resolves the use case again for each call and blocks until it returns, so every test checks
     * a finished result.
     */
    private fun accept(details: PendingTransferDetails) = runBlocking {
        TicketsSdkKoinContext.koin.get<AcceptPendingTransferUseCase>().invoke(details)
    }

    /**
     * Only the source varies between invites, and it decides between the polled accept and the
     * status-only accept.
     */
    private fun invite(source: EventSource) = PendingTransferDetails.Invite(
        inviteId = "I1", eventId = "E1", orderId = "O1", source = source, eventName = "Show",
        eventImageUrl = null, streamingEvent = false, ticketCount = 2, transferCount = null,
        transferCompleteCount = null, transferSentCount = null, resaleCount = null,
        resaleSoldCount = null, eventVenueName = null, eventCity = null, tickets = null, date = null,
        senderEmail = "sender@mail.example", senderName = "Sam", senderLastName = "Sender", note = null
    )

    private val assign = PendingTransferDetails.Assign(
        assignId = "A1", eventId = "E1", eventTitle = "Show", eventImageUrl = null,
        eventDescription = "", tickets = listOf(), source = EventSource.HOST,
        shouldUseAlternateDependentMessage = false
    )

    @Test
    fun acceptATransferInvite() {
        server.enqueue(200, """{"polling_key":"K1","polling_rate":1000}""")
        server.enqueue(200, """{"acceptTransferStatus":"COMPLETED","pollingKey":"K1","source":"HOST","tickets":null,"ticketIds":["t1"],"inviteId":"I1"}""")

        val result = accept(invite(EventSource.HOST))

        assertEquals(BaseResult.Success(Unit), result)
        // Destructuring takes the first two recorded requests: the accept PATCH, then the poll.
        val (patch, poll) = server.requests
        assertEquals("PATCH /api/v1/member/invites/I1.json", patch.requestLine.substringBeforeLast(' '))
        // A HOST invite's body carries the event and order ids beside the status; compare the
        // ARCHTICS body further down.
        assertEquals("""{"status":"accepted","event_id":"E1","order_id":"O1"}""", patch.body.readUtf8())
        // The poll path embeds K1, the polling key from the PATCH answer.
        assertEquals("GET /api/v1/member/invites/accept/K1/status.json", poll.requestLine.substringBeforeLast(' '))
    }

    @Test
    fun anInviteWhosePollingFailsIsNotReportedAccepted() {
        server.enqueue(200, """{"polling_key":"K1","polling_rate":1000}""")
        server.enqueue(200, """{"acceptTransferStatus":"FAILED","pollingKey":"K1","source":"HOST","tickets":null,"ticketIds":["t1"],"inviteId":"I1"}""")

        val result = accept(invite(EventSource.HOST))

        // The PATCH succeeded, yet a FAILED poll status turns the whole accept into
        // AcceptTransferFailed.
        assertEquals(BaseResult.SpecificError(PendingTransferError.AcceptTransferFailed), result)
    }

    @Test
    fun invitesOfOtherSourcesSendOnlyTheStatusAndNeedNoPolling() {
        server.enqueue(200, "{}")

        val result = accept(invite(EventSource.ARCHTICS))

        assertEquals(BaseResult.Success(Unit), result)
        assertEquals("""{"status":"accepted"}""", server.requests.single().body.readUtf8())
    }

    @Test
    fun aRefusedInviteIsNotPolled() {
        server.enqueue(410, """{"error":"expired"}""")

        val result = accept(invite(EventSource.HOST))

        assertEquals(410, (result as BaseResult.NetworkError).status)
        // A single recorded request shows that a 410 on the PATCH ends the accept before any poll.
        assertEquals(1, server.requests.size)
    }

    @Test
    fun acceptAnAssign() {
        // A 204 with no body is enough for an assign to count as accepted.
        server.enqueue(204)

        val result = accept(assign)

        assertEquals(BaseResult.Success(Unit), result)
        val request = server.requests.single()
        // The event id travels as a query parameter, and the assign's HOST source is sent as
        // isArchtics false.
        assertEquals("PATCH /api/v1/assign/A1.json?eventId=E1", request.requestLine.substringBeforeLast(' '))
        assertEquals("false", request.getHeader("isArchtics"))
    }

    @Test
    fun aRefusedAssignKeepsTheServersStatus() {
        server.enqueue(403, """{"error":"not yours"}""")

        val result = accept(assign)

        assertEquals(403, (result as BaseResult.NetworkError).status)
    }
}
