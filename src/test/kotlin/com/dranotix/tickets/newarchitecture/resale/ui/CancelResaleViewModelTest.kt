/*
 * Tests that cancelling a resale posting through the view model sends a DELETE for that posting
 * and sets the UI state from the server's answer. Each test queues one response on the local API
 * server. cancel() then gets the view model from the SDK's Koin container, sends the accept intent
 * and waits for an outcome. setUp starts the server first and then the SDK, and tearDown shuts the
 * server down after every test.
 */
package com.dranotix.tickets.newarchitecture.resale.ui

import androidx.test.core.app.ApplicationProvider
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.TmxApiServer
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.idleUntil
import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel.Intent
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem
import com.dranotix.tickets.startTicketsSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CancelResaleViewModelTest {
    private val server = TmxApiServer()

    @Before
    fun setUp() {
        server.start()
        startTicketsSdk(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() = server.shutdown()

    private fun cancel(): CancelResaleViewModel {
        val viewModel = TicketsSdkKoinContext.koin.get<CancelResaleViewModel>()
        // The ticket carries only an event id and a posting with id P1, and P1 is what appears in
        // the request path asserted below.
        viewModel(Intent.AcceptCancelResale(EventTicket(mEventId = "E1", mPosting = TmxPostingItem(postingId = "P1"))))
        // The wait ends when cancelling has stopped or the resale is already marked cancelled, so
        // both the success test and the error test get past it.
        idleUntil { !viewModel.uiState.value.isCancelling || viewModel.uiState.value.isCancelResale }
        return viewModel
    }

    @Test
    fun cancelAResaleListing() {
        server.enqueue(204)

        val viewModel = cancel()

        assertTrue(viewModel.uiState.value.isCancelResale)
        assertEquals(ContentState.Data(Unit), viewModel.uiState.value.cancelResaleState)
        // substringBeforeLast(' ') cuts the HTTP version off the request line, so only the method
        // and path are compared. single() also fails the test if more than one request reached the
        // server.
        assertEquals("DELETE /api/v1/postings/P1", server.requests.single().requestLine.substringBeforeLast(' '))
    }

    @Test
    fun aRefusedCancelShowsAnError() {
        server.enqueue(403, """{"error":"sold"}""")

        val viewModel = cancel()

        assertFalse(viewModel.uiState.value.isCancelResale)
        // A 403 with an error body leaves isCancelResale false and the cancel state an Error built
        // with default arguments.
        assertEquals(ContentState.Error(), viewModel.uiState.value.cancelResaleState)
    }
}
