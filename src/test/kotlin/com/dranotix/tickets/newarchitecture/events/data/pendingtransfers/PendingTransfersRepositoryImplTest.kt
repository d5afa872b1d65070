/*
 * Drives the pending transfers repository from Koin against a local server, with the SDK switched
 * onto the OkHttp engine. In the first test, one refreshing read makes two requests, the pending
 * assign list and then that assign's event details, and merges them into one assign; a second,
 * non-refreshing read is then served from what the first one stored. The second test shows the
 * accept call taking its polling rate from a response header. tearDown undoes the engine switch
 * before the server shuts down.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers

import androidx.test.core.app.ApplicationProvider
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.TmxApiServer
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository.PendingTransferAcceptStatus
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
class PendingTransfersRepositoryImplTest {
    private val server = TmxApiServer()
    /**
     * Holds the undo function returned by useOkHttpEngine; calling it in tearDown keeps the switch
     * from reaching later tests.
     */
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

    private val repository get() = TicketsSdkKoinContext.koin.get<PendingTransfersRepository>()

    @Test
    fun pendingAssignsComeFromTheCacheUntilARefreshIsAsked() = runBlocking {
        server.enqueue(200, """[{"assign_id":"A1","event_id":"E1","ticket_count":2,"is_archtics":true}]""")
        server.enqueue(200, """{"event_id":"E1","name":"Show","event_date":{"date":"2027-01-02","time":"20:00"},"venue":{"name":"Hall","address":{"city":"Town","region":"TX"}}}""")

        val fetched = (repository.getPendingAssigns(shouldRefresh = true) as BaseResult.Success).value
        val cached = (repository.getPendingAssigns(shouldRefresh = false) as BaseResult.Success).value

        assertEquals(fetched, cached)
        val assign = fetched.single()
        // The assign id comes from the pending list, while title, venue, city and time come from
        // the event details answer.
        assertEquals(listOf("A1", "Show", "Hall", "Town", "20:00"), listOf(assign.assignId, assign.eventTitle, assign.venueName, assign.city, assign.time))
        assertEquals(EventSource.ARCHTICS, assign.source)
        // Only two requests were made in all, so the read with shouldRefresh false sent none.
        assertEquals(
            listOf("/api/v2/assigns/pending.json", "/api/v1/member/assigns/A1/events/E1.json"),
            server.requests.map { it.path }
        )
        // The event details request repeats the list entry's is_archtics flag as a header.
        assertEquals("true", server.requests[1].getHeader("isArchtics"))
    }

    @Test
    fun theHostsPollingRateHeaderCountsSeconds() = runBlocking {
        server.enqueue(200, """{"polling_key":"K1","polling_rate":1000}""", "x-tmx-host-transfer-polling-rate-seconds" to "3")
        val invite = PendingTransferDetails.Invite(
            "I1", "E1", "O1", EventSource.HOST, null, null, null, 1, null, null, null, null, null,
            null, null, null, null, null, null, null, null
        )

        val status = (repository.acceptPendingInvite(invite) as BaseResult.Success).value

        // The header value 3 gives 3000 here, not the body's 1000, so the header wins over
        // polling_rate and is multiplied by 1000.
        assertEquals(PendingTransferAcceptStatus.PollingRequired("K1", 3000, "I1", EventSource.HOST), status)
    }
}
