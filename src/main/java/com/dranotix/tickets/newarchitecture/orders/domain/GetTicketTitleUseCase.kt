/*
 * Picks the single title line shown for a ticket. A vendor title wins first: a non-empty vendor
 * name, else a fixed string for isParkwhizVendor tickets. Otherwise the when block tries
 * third-party resale count, VIP text, type description, mapped ticket type and voided status in
 * that order, ending with an empty string.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.util.StringProvider
import org.koin.core.annotation.Factory

@Factory
class GetTicketTitleUseCase(
    private val stringProvider: StringProvider,
    private val ticketTypeTextMapper: TicketTypeTextMapper
) {

    operator fun invoke(ticket: Ticket): String {
        val vendorTitle = resolveVendorTitle(ticket)
        if (vendorTitle != null) return vendorTitle

        val isPostingAvailable =
            ticket.postingStatus == Ticket.PostingStatus.AVAILABLE ||
                    ticket.postingStatus == Ticket.PostingStatus.NOT_AVAILABLE
        val isTransferAvailable =
            ticket.transferStatus == Ticket.TransferStatus.AVAILABLE ||
                    ticket.transferStatus == Ticket.TransferStatus.NOT_AVAILABLE

        return when {
            // Resale wins only for non-voided orders; the seat quantity both picks the plural form
            // and fills the format argument.
            ticket.thirdPartyResale && !ticket.isVoidedOrder ->
                stringProvider.getQuantityString(
                    R.plurals.tickets_third_part_ticket_count,
                    ticket.thirdPartySeatQty,
                    ticket.thirdPartySeatQty
                )

            // VIP text needs posting and transfer status each to be AVAILABLE or NOT_AVAILABLE;
            // any other status skips it.
            ticket.vipText.isNotEmpty() && isPostingAvailable && isTransferAvailable ->
                ticket.vipText

            ticket.ticketTypeDescription.isNotEmpty() ->
                stringProvider.getString(R.string.tickets_ticket_type, ticket.ticketTypeDescription)

            ticket.ticketType != null ->
                stringProvider.getString(R.string.tickets_ticket_type, ticketTypeTextMapper.map(ticket.ticketType))

            // Reached only with an empty ticketTypeDescription and a null ticketType, since
            // earlier branches catch those.
            ticket.isVoidedOrder ->
                stringProvider.getString(R.string.orders_screen_status_tickets_voided, ticket.ticketTypeDescription)

            else -> ""
        }
    }

    private fun resolveVendorTitle(ticket: Ticket): String? = when {
        ticket.deliveryInfo.vendorName.isNotEmpty() -> ticket.deliveryInfo.vendorName
        ticket.isParkwhizVendor() -> stringProvider.getString(R.string.tickets_parkwhiz_ticket_type)
        else -> null
    }

}
