/*
 * Fills in each ticket of a list in place with event-level data and returns nothing, so callers
 * read the results from the same ticket objects. A ticket keeps its own event id, name and
 * combined JWT when it has them and otherwise takes the event's or the caller's. Description, date
 * text, image, venue, artist and the other listed fields are always overwritten from the event
 * info. After the copy, the ticket's posting and transfer statuses each may set one counter to 1.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel

internal class EventTicketMapper {
    fun map(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        eventInfo: TmxEventListModel.EventInfo,
        eventDate: String,
        combinedJwt: String?,
    ) {
        for (ticket in tickets) {
            // A null or empty id ("") falls back to globalEventId; any non-empty id is kept.
            ticket.mEventId = ticket.mEventId.takeUnless { it.isNullOrEmpty() } ?: eventInfo.globalEventId
            // A null name becomes "" first, so a null, empty or whitespace-only name such as "  "
            // all fall back to the event's name.
            ticket.mEventName = ticket.mEventName.orEmpty().takeIf { it.isNotBlank() } ?: eventInfo.mEventName
            ticket.mEventDescription = eventInfo.mEventDescription
            ticket.mEventDateTimeDescription = eventDate
            ticket.mEventImageLink = eventInfo.mEventImageLink
            ticket.mIsPastEvent = eventInfo.mIsPastEvent
            ticket.mArtistId = eventInfo.mArtistId
            ticket.mArtistName = eventInfo.mArtistName
            ticket.mEventDate = eventInfo.mEventDate
            ticket.mVenue = eventInfo.mEventVenue
            ticket.streetCityRegionPostalCode = eventInfo.streetCityRegionPostalCode
            ticket.mVenueDetails = eventInfo.mEventVenueDetails
            ticket.mIsF2FExchangeEnabled = eventInfo.mF2FExchangeEnabled
            ticket.mStreamingEvent = eventInfo.mStreamingEvent
            ticket.mPromoterBranding = eventInfo.mPromoterBranding

            // Fall back to the event-level combined JWT when the ticket has none
            if (ticket.mCombinedJwt == null) {
                ticket.mCombinedJwt = combinedJwt
            }

            // Counters are only ever set to 1 here and never cleared, so a status that maps to no
            // counter leaves the ticket's existing count unchanged.
            setTicketPostingCounts(ticket)
            setTicketTransferCounts(ticket)
        }
    }

    private fun setTicketPostingCounts(ticket: TmxEventTicketsResponseBody.EventTicket) {
        when (ticket.postingStatus) {
            TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED,
            TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED -> {
                // A listing that is still pending counts as listed, the same as a posted one.
                ticket.mResaleListedCount = 1
            }
            TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD -> {
                // Only a completed sale counts; PENDING_SOLD falls through to the no-op branch.
                ticket.mResaleSoldCount = 1
            }
            TmxEventTicketsResponseBody.EventTicket.PostingStatus.AVAILABLE,
            TmxEventTicketsResponseBody.EventTicket.PostingStatus.NOT_AVAILABLE,
            TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_CANCELLED,
            TmxEventTicketsResponseBody.EventTicket.PostingStatus.CANCELLED,
            TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_SOLD,
            null -> {
                //NOP
            }
        }
    }

    private fun setTicketTransferCounts(ticket: TmxEventTicketsResponseBody.EventTicket) {
        when (ticket.transferStatus) {
            // A transfer still pending counts as sent, while a COMPLETE transfer counts as
            // claimed.
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING -> {
                ticket.mTransferSentCount = 1
            }
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE -> {
                ticket.mTransferClaimedCount = 1
            }
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE,
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.NOT_AVAILABLE,
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.INELIGIBLE,
            null -> {
                //NOP
            }
        }
    }
}
