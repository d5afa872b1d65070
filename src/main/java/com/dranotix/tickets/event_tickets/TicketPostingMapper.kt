package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.Delivery
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem

class TicketPostingMapper {

    /**
     * Builds at most one EventTicket per posting item, from that item's first ticket.
     */
    fun map(postingItemList: List<TmxPostingItem>): List<EventTicket> {
        val mappedTickets = mutableListOf<EventTicket>()

        postingItemList.forEach { postingItem ->
            val thirdPartyTickets = postingItem.tickets

            if (thirdPartyTickets.isNullOrEmpty()) {
                return@forEach
            }

            val thirdPartyTicket = thirdPartyTickets.first()
            // Only the first ticket's status is checked. Items whose first ticket is "AVAILABLE",
            // and items with no tickets, are dropped.
            if (thirdPartyTicket.postingStatus != "AVAILABLE") {
                mappedTickets.add(
                    EventTicket(
                        ticketId = thirdPartyTicket.ticketId,
                        seatInfo = if (thirdPartyTickets.size > 1) "${thirdPartyTicket.seatLabel}-" +
                            "${thirdPartyTickets.last().seatLabel}"
                        else thirdPartyTicket.seatLabel,
                        sectionInfo = thirdPartyTicket.sectionLabel,
                        rowInfo = thirdPartyTicket.rowLabel,
                        ticketTypeInfo = thirdPartyTicket.ticketType,
                        transferStatus = if (thirdPartyTickets.size > 1) thirdPartyTicket.transferStatus else null,
                        postingStatus = if (thirdPartyTicket.postingStatus != "NOT AVAILABLE") thirdPartyTicket.postingStatus else "POSTED",
                        seatPostingId = thirdPartyTicket.seatPostingId,
                        thirdPartyAccountId = thirdPartyTicket.orderId,
                        postings = postingItem,
                        delivery =
                            Delivery(
                                barcodeCode = if (thirdPartyTickets.size > 1) thirdPartyTicket.barcode else null,
                                barcodeImageUrl = if (thirdPartyTickets.size > 1) thirdPartyTicket.barcodeUrl else null,
                            ),
                        formattedPrice = thirdPartyTicket.ticketPrice,
                        barCodeBMP = if (thirdPartyTickets.size > 1) thirdPartyTicket.renderStatus else null,
                        mSource = thirdPartyTicket.mSource,
                    ),
                )
            }
        }

        return mappedTickets
    }
}
