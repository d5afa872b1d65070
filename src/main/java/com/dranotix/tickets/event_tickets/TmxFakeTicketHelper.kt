package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * Prepares the event texts that the fetchers stamp onto every ticket of the event.
 */
internal class TmxFakeTicketHelper(
    private val context: Context,
    private val eventInfo: TmxEventListModel.EventInfo,
) {
    /** The event's date and venue on one line, as the ticket shows it. */
    fun prepareEventDateTimeDescription(): String = FormatEventDateTimeUseCase(context)(eventInfo)
}
