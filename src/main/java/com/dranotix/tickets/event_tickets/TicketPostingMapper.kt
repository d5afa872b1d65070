/*
 * Turns resale posting items into EventTicket entries, at most one per posting, using the
 * posting's first ticket as its representative. Postings with no tickets are skipped, as are
 * postings whose first ticket has status "AVAILABLE". The rest keep their input order. The private
 * helper converts status and source strings by exact constant name.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem

class TicketPostingMapper {

    fun map(postingItemList: List<TmxPostingItem>): List<EventTicket> {
        val mappedTickets = mutableListOf<EventTicket>()

        postingItemList.forEach { postingItem ->
            val thirdPartyTickets = postingItem.tickets

            // A null or empty ticket list is skipped; return@forEach acts as continue.
            if (thirdPartyTickets.isNullOrEmpty()) {
                return@forEach
            }

            val thirdPartyTicket = thirdPartyTickets.first()
            // Only the first ticket's status decides whether the posting is mapped.
            if (thirdPartyTicket.postingStatus != "AVAILABLE") {
                // Seat range, transfer status, barcode URL, barcode and render status depend on
                // there being more than one ticket; a single-ticket posting gets null for each of
                // the latter four. For seats "5" and "8" the label becomes "5-8", taken from the
                // first and last entries as listed. A status of "NOT AVAILABLE" becomes POSTED;
                // any other status maps by name or becomes null.
                mappedTickets.add(
                    EventTicket(
                        mTicketId = thirdPartyTicket.ticketId,
                        mSeatLabel = if (thirdPartyTickets.size > 1) "${thirdPartyTicket.seatLabel}-" +
                            "${thirdPartyTickets.last().seatLabel}"
                        else thirdPartyTicket.seatLabel,
                        mSectionLabel = thirdPartyTicket.sectionLabel,
                        mRowLabel = thirdPartyTicket.rowLabel,
                        mTicketType = EventTicket.TicketType.fromText(thirdPartyTicket.ticketType),
                        transferStatus = if (thirdPartyTickets.size > 1) thirdPartyTicket.transferStatus.toEnumOrNull<EventTicket.TransferStatus>() else null,
                        postingStatus = if (thirdPartyTicket.postingStatus != "NOT AVAILABLE") thirdPartyTicket.postingStatus.toEnumOrNull<EventTicket.PostingStatus>() else EventTicket.PostingStatus.POSTED,
                        seatPostingId = thirdPartyTicket.seatPostingId,
                        mOrderId = thirdPartyTicket.orderId,
                        mPosting = postingItem,
                        delivery =
                            Delivery(
                                mBarcodeUrl = if (thirdPartyTickets.size > 1) thirdPartyTicket.barcodeUrl else null,
                            ),
                        barcode = if (thirdPartyTickets.size > 1) thirdPartyTicket.barcode else null,
                        renderStatus = if (thirdPartyTickets.size > 1) thirdPartyTicket.renderStatus else null,
                        source = thirdPartyTicket.mSource.toEnumOrNull<EventSource>(),
                    ).apply {
                        // A missing or unparsable price becomes 0f; for example, "12.5" gives
                        // 12.5f and "abc" gives 0f.
                        mTicketPrice = thirdPartyTicket.ticketPrice?.toFloatOrNull() ?: 0f
                    },
                )
            }
        }

        return mappedTickets
    }
}

/** The constant of this name, null for a null or unknown name. */
private inline fun <reified T : Enum<T>> String?.toEnumOrNull(): T? =
    enumValues<T>().firstOrNull { it.name == this }
