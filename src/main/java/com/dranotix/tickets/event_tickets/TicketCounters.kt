/*
 * Tallies a list of event tickets into an EventCounters summary in one pass over the list. Each
 * ticket adds to the counts according to its voided flag, its posting status and its transfer
 * status. The overload at the end only delegates to the extension.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.PostingStatus
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TransferStatus

/**
 * An empty list returns all six counts as zero.
 */
internal fun List<EventTicket>.computeCounters(): EventCounters {
    var total = 0
    var forSale = 0
    var sold = 0
    var transfer = 0
    var transferPending = 0
    var transferDone = 0

    for (t in this) {
        // Voided orders are left out of the total but are still counted by posting and transfer
        // status below.
        if (!t.isVoidedOrder) total++

        when (t.postingStatus) {
            PostingStatus.POSTED,
            PostingStatus.PENDING_POSTED -> forSale++

            PostingStatus.SOLD -> {
                sold++
                forSale++
            }
            PostingStatus.AVAILABLE,
            PostingStatus.NOT_AVAILABLE,
            PostingStatus.PENDING_CANCELLED,
            PostingStatus.CANCELLED,
            PostingStatus.PENDING_SOLD,
            null -> Unit
        }

        // transferCount is always the sum of the pending and complete counts.
        when (t.transferStatus) {
            TransferStatus.PENDING -> {
                transferPending++
                transfer++
            }
            TransferStatus.COMPLETE -> {
                transferDone++
                transfer++
            }
            TransferStatus.AVAILABLE,
            TransferStatus.NOT_AVAILABLE,
            TransferStatus.INELIGIBLE,
            null -> Unit
        }
    }

    return EventCounters(
        ticketCount = total,
        resaleCount = forSale,
        resaleSoldCount = sold,
        transferCount = transfer,
        transferSentCount = transferPending,
        transferCompleteCount = transferDone,
    )
}

/**
 * Both functions would compile to the same static method taking a List, so JvmName gives this one
 * a distinct JVM name.
 */
@JvmName("computeCountersOf")
internal fun computeCounters(tickets: List<EventTicket>): EventCounters = tickets.computeCounters()
