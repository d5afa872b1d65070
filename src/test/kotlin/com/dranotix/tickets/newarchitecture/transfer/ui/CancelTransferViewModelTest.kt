/*
 * Tests cancelling a pending ticket transfer through the view model, and how the reclaim dialog
 * behaves when its activity is recreated. cancel() gets the view model from the SDK's Koin
 * container and sends AcceptCancelTransfer with fixed ids and the given event source. It then
 * waits for an outcome, and each cancel test first queues the one response the server should give.
 * The request query is checked with and without the encoded order id, depending on the event
 * source. The dialog test builds a plain FragmentActivity with Robolectric and sends nothing to
 * the server.
 */
package com.dranotix.tickets.newarchitecture.transfer.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.TmxApiServer
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.idleUntil
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel.Intent
import com.dranotix.tickets.startTicketsSdk
import com.dranotix.tickets.transfer.CancelTransferView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CancelTransferViewModelTest {
    private val server = TmxApiServer()

    @Before
    fun setUp() {
        server.start()
        startTicketsSdk(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() = server.shutdown()

    private fun cancel(source: EventSource): CancelTransferViewModel {
        val viewModel = TicketsSdkKoinContext.koin.get<CancelTransferViewModel>()
        // The empty eventCode does not appear in the query the tests expect, while orderId,
        // streamingEvent, eventId and, for some sources, encodedOrderId each become a query
        // parameter.
        viewModel(
            Intent.AcceptCancelTransfer(
                transferId = "T1", orderId = "O1", streamingEvent = false, eventId = "E1",
                eventCode = "", encodedOrderId = "ENC1", eventSource = source
            )
        )
        // The wait ends on either outcome: cancelling has stopped, or the transfer is already
        // marked cancelled.
        idleUntil { !viewModel.uiState.value.isCancelling || viewModel.uiState.value.isCancelTransfer }
        return viewModel
    }

    @Test
    fun cancelAPendingTransfer() {
        server.enqueue(200, "{}")

        val viewModel = cancel(EventSource.HOST)

        assertTrue(viewModel.uiState.value.isCancelTransfer)
        assertEquals(ContentState.Data(Unit), viewModel.uiState.value.cancelTransferred)
        // Method, path and query are compared without the HTTP version. With a HOST source,
        // encodedOrderId=ENC1 is the last query parameter.
        assertEquals(
            "DELETE /api/v1/transfers/T1.json?orderId=O1&streamingEvent=false&eventId=E1&encodedOrderId=ENC1",
            server.requests.single().requestLine.substringBeforeLast(' ')
        )
    }

    @Test
    fun onlyHostAndMicroflexTransfersNameTheEncodedOrder() {
        server.enqueue(200, "{}")

        cancel(EventSource.ARCHTICS)

        // path holds the path together with its query. This checks that an ARCHTICS source drops
        // encodedOrderId and keeps the other three parameters in the same order.
        assertEquals(
            "/api/v1/transfers/T1.json?orderId=O1&streamingEvent=false&eventId=E1",
            server.requests.single().path
        )
    }

    @Test
    fun aRefusedCancelShowsAnError() {
        server.enqueue(404, """{"error":"gone"}""")

        val viewModel = cancel(EventSource.HOST)

        assertFalse(viewModel.uiState.value.isCancelTransfer)
        // A 404 leaves isCancelTransfer false and cancelTransferred an Error built with default
        // arguments.
        assertEquals(ContentState.Error(), viewModel.uiState.value.cancelTransferred)
    }

    @Test
    fun theReclaimDialogShownWhenTheScreenIsRecreatedClosesInsteadOfCrashing() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        CancelTransferView({}, {}).show(screen.get().supportFragmentManager, "reclaim")
        // Idling the main looper commits the show transaction, so the fragment can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("reclaim") != null)

        // After recreation and another idle of the main looper, the dialog is expected to be gone
        // rather than restored under its tag.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(screen.get().supportFragmentManager.findFragmentByTag("reclaim"))
    }
}
