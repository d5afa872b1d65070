/*
 * Marks an order transferable when at least one ticket has transfer or assign status AVAILABLE; an
 * order with no tickets yields false before toEligibility converts it.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import org.koin.core.annotation.Factory

@Factory
class GetTransferEligibilityUseCase {
    operator fun invoke(order: Order): Eligibility {
        val isEligible = order.tickets.any { ticket ->
            ticket.transferStatus == Ticket.TransferStatus.AVAILABLE ||
                    ticket.assignStatus == Ticket.AssignStatus.AVAILABLE
        }
        return isEligible.toEligibility()
    }
}
