/*
 * Stores and reads tickets through the injected list storage, using one file name built from the
 * same four keys, so a load finds only what a persist with equal arguments wrote.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel

class TicketsLocalDataSourceImpl(private val listDataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>) : TicketsLocalDataSource {
    override suspend fun persistTickets(eventInfo: TmxEventListModel.EventInfo, tickets: List<TmxEventTicketsResponseBody.EventTicket>, orderId: String, memberId: String, ticketType: String): Boolean {
        return listDataStorage.storeLatestDataToLocalFile(tickets, getFileName(eventInfo, orderId, memberId, ticketType))
    }

    override suspend fun loadTickets(eventInfo: TmxEventListModel.EventInfo, orderId: String, memberId: String, ticketType: String): List<TmxEventTicketsResponseBody.EventTicket>? {
        return listDataStorage.getLatestKnownDataFromLocalFile(getFileName(eventInfo, orderId, memberId, ticketType))
    }

    private fun getFileName(eventInfo: TmxEventListModel.EventInfo, orderId: String, memberId: String, ticketType: String): String {
        // Shadows the memberId parameter: only ARCHTICS events use the real member id (dots become
        // dashes), MICROFLEX and HOST use fixed strings, and any other source gives an empty
        // string.
        val memberId: String? = when(eventInfo.mSource) {
            EventSource.ARCHTICS -> memberId.replace(".", "-")
            EventSource.MICROFLEX -> "microflex"
            EventSource.HOST -> "host"
            else -> ""
        }
        // Slashes become dashes so the order id cannot add path separators to the file name.
        val orderId = orderId.replace("/", "-")

        var seriesChildId = ""
        // The suffix is added only for series children that have a non-blank tapEventId; otherwise
        // that part stays empty.
        if (eventInfo.isSeriesChild) {
            if (!eventInfo.tapEventId.isNullOrBlank()) {
                seriesChildId = "-${eventInfo.tapEventId}"
            }
        }
        // Example: ARCHTICS, member "a.b", event "E1", order "1/2", no series child, type "T"
        // gives "a-b_E1_1-2__T_.ser".
        return "${memberId}_${eventInfo.mEventId}_${orderId}_${seriesChildId}_${ticketType}_.ser"
    }
}
