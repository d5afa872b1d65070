/*
 * Checks the assign sender's network calls against a local API server: each test queues one JSON
 * answer, makes one call through the AssignSenderNetwork that startTicketsSdk wires into Koin,
 * then reads back the single recorded request and compares its method and path, a header and the
 * exact JSON body. setUp must start the server before the SDK and the network are used, and
 * tearDown shuts the server down.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.TmxApiServer
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources.AssignSenderNetwork
import com.dranotix.tickets.startTicketsSdk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssignSenderNetworkImplTest {
    private val server = TmxApiServer()

    @Before
    fun setUp() {
        server.start()
        startTicketsSdk(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * A getter, so Koin is asked on each use, after setUp has started the SDK; a plain initializer
     * would run when the test instance is built, before setUp.
     */
    private val network get() = TicketsSdkKoinContext.koin.get<AssignSenderNetwork>()

    @Test
    fun assignTicketsToSomeone() = runBlocking {
        server.enqueue(200, """{"assign_id":"A1","assign_url":"https://tickets.example/a/A1"}""")

        val assign = network.assignToAssignee(
            isArchtics = true, eventId = "E1", email = "ann@mail.example", phone = null,
            firstName = "Ann", lastName = "Lee", assigneeTicketId = "t1", dependantTicketIds = listOf("t2")
        )

        assertEquals(listOf("A1", "https://tickets.example/a/A1"), listOf(assign.id, assign.url))
        val request = server.requests.single()
        // Cutting at the last space drops the protocol version from the request line, leaving only
        // the method and path.
        assertEquals("POST /api/v1/assign.json", request.requestLine.substringBeforeLast(' '))
        assertEquals("true", request.getHeader("isArchtics"))
        // The assignee ticket goes out with dependent false and each dependant with true, and the
        // null phone does not appear in recipient.
        assertEquals(
            """{"event_id":"E1","ticket_ids":[{"id":"t1","dependent":false},{"id":"t2","dependent":true}],""" +
                """"recipient":{"email":"ann@mail.example","first_name":"Ann","last_name":"Lee"},"assignType":"OTHER"}""",
            request.body.readUtf8()
        )
    }

    @Test
    fun anEditNamesEachDependantAsKeptRemovedOrAdded() = runBlocking {
        server.enqueue(200, """{"assign_id":"A1","assign_url":null}""")

        // The first list is the dependants before the edit and the second after: a is only in the
        // first and is sent as removed, b is in both and is sent as assigned, c is only in the
        // second and is sent as added.
        network.editOwnerAssign(false, "A1", "E1", "t1", listOf("a", "b"), listOf("b", "c"))

        val request = server.requests.single()
        assertEquals("PUT /api/v1/assign/A1.json", request.requestLine.substringBeforeLast(' '))
        assertEquals(
            """{"event_id":"E1","ticket_ids":[{"id":"t1","dependent":false},{"id":"a","dependent":true,"action":"removed"},""" +
                """{"id":"b","dependent":true,"action":"assigned"},{"id":"c","dependent":true,"action":"added"}],"assignType":"SELF"}""",
            request.body.readUtf8()
        )
    }
}
