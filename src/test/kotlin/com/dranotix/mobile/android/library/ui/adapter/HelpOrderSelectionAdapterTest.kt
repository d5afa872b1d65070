/*
 * Builds one event whose single host order holds the same general-admission ticket twice, binds
 * the first card of HelpOrderSelectionAdapter and reads back its seat and ticket-count texts.
 */
package com.dranotix.mobile.android.library.ui.adapter

import android.widget.FrameLayout
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.mobile.android.library.amelia.data.TMPSDKEvent
import com.dranotix.tickets.event_tickets.PSDKEventTicket
import com.dranotix.tickets.eventlist.PSDKEvent
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 37: the order cards of Help's "Select an order" (HelpOrderSelectionFragment's list).
 */
@RunWith(RobolectricTestRunner::class)
class HelpOrderSelectionAdapterTest {

    @Test
    fun job37AGeneralAdmissionOrderShowsItsSectionWithoutASeatRange() {
        val app = RuntimeEnvironment.getApplication()
        initSharedToolkit(app)
        // The host order id here is the key that ties this event to the ticket map handed to the
        // adapter, and the event date is today's date as ISO text.
        val event = PSDKEvent(
            "EvUS0102", listOf(TmxEventListResponseBody.HostOrder(mOrderId = "B3C4-826A1413")), false,
            "Harbor Lights Live", TmxEventListResponseBody.EventDate(mDate = LocalDate.now().toString()),
            "Harbor Arena", null, null, null, null, null, null, null
        )
        // The ticket carries the same event id and order id as the event, with "GA" in the field
        // the seat text below reads as its section.
        val ticket = PSDKEventTicket(
            "EvUS0102", null, "Harbor Lights Live", "T1", null, null, "GA", null, "B3C4-826A1413",
            null, null, null, null, null, "", "", "", "HOST", null
        )
        // The map key equals the host order id, and the one ticket listed twice makes that order's
        // list two entries long.
        val adapter = HelpOrderSelectionAdapter(
            listOf(TMPSDKEvent(event)), mapOf("B3C4-826A1413" to listOf(ticket, ticket)), null
        )

        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)

        // The expected text keeps the comma and space after the section, with no seat range
        // following them.
        assertEquals("Sec GA, ", holder.binding.tvOrderSeats.text.toString())
        // The count is the length of the order's ticket list: two entries give "2 tickets".
        assertEquals("2 tickets", holder.binding.tvOrderTickets.text.toString())
    }
}
