/*
 * Decides whether the view-tickets action is hidden for a set of orders. A suppressed venue hides
 * it outright. Otherwise it is hidden only when every ticket across all orders matches one of the
 * private checks, so a single viewable ticket keeps it shown.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import org.koin.core.annotation.Factory

@Factory
class GetHideViewTicketsUseCase {

    operator fun invoke(
        orders: List<Order>,
        venueSuppressionStatus: TmxSuppressedVenueStatus
    ): Boolean {
        if (venueSuppressionStatus is TmxSuppressedVenueStatus.TmxSuppressedVenue) {
            return true
        }
        // all on an empty list is true, so orders with no tickets, or no orders at all, also hide
        // the action.
        val tickets = orders.flatMap { it.tickets }
        return tickets.all { it.shouldHideViewTickets() }
    }

    // A ticket that was resold, transferred or is delivered some other way has nothing to view
    private fun Ticket.shouldHideViewTickets(): Boolean {
        // Any single condition hides the ticket, including a non-blank installment plan management
        // URL.
        if (thirdPartyResale ||
            postingStatus == Ticket.PostingStatus.POSTED ||
            postingStatus == Ticket.PostingStatus.SOLD ||
            transferStatus == Ticket.TransferStatus.COMPLETE ||
            transferStatus == Ticket.TransferStatus.PENDING ||
            deliveryInfo.hasExcludedServiceType() ||
            deliveryInfo.hasThirdPartyPrimaryDelivery() ||
            isVoidedOrder ||
            installmentPlanManagementUrl.isNullOrBlank().not()
        ) return true
        return false
    }

    private fun Ticket.DeliveryInfo.hasExcludedServiceType() =
        this.serviceType == Ticket.DeliveryInfo.DeliveryInfoServiceType.SENT_BY_MAIL ||
                this.serviceType == Ticket.DeliveryInfo.DeliveryInfoServiceType.PRINT_AT_HOME ||
                this.serviceType == Ticket.DeliveryInfo.DeliveryInfoServiceType.BOX_OFFICE ||
                this.serviceType == Ticket.DeliveryInfo.DeliveryInfoServiceType.CREDIT_CARD

    /**
     * A THIRD_PARTY_PRIMARY_URL delivery counts only when it carries a non-empty barcode URL; the
     * email and will-call types count regardless.
     */
    private fun Ticket.DeliveryInfo.hasThirdPartyPrimaryDelivery() =
        (this.type == Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY_PRIMARY_URL &&
                this.barcodeUrl.isNotEmpty()) ||
                this.type == Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY_PRIMARY_EMAIL ||
                this.type == Ticket.DeliveryInfo.DeliveryInfoType.THIRD_PARTY_PRIMARY_WILL_CALL

}
