/*
 * Copies a ticket response entry by position into a PSDKEventTicket, so the argument order must
 * follow that constructor.
 */
package com.dranotix.mobile.android.library.ui.fragment.help.mapper

import com.dranotix.tickets.event_tickets.PSDKEventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

class PSDKEventTicketMapper {
    fun fromEventTicket(ticket: TmxEventTicketsResponseBody.EventTicket): PSDKEventTicket {
        // The ticket type is passed as text and the transfer status by enum name. Null order
        // purchase date, print status, print eligibility and order source become empty strings,
        // and the eleventh argument is always null.
        return PSDKEventTicket(ticket.eventId,ticket.mEventCode,ticket.mEventName,ticket.mTicketId,ticket.mTicketType.toString(),
                ticket.mSeatLabel,ticket.mSectionLabel,ticket.mRowLabel,ticket.mOrderId,ticket.mOrderStatus,null,ticket.mDeliveryServiceType,
                ticket.transferStatus?.name,ticket.mPurchaseDate,ticket.mOrderPurchaseDate ?: "",ticket.mPrintStatus ?: "",ticket.mPrintEligibility ?: ""
                ,ticket.mOrderSource ?: "",ticket.eventCPRStatus)
    }
}
