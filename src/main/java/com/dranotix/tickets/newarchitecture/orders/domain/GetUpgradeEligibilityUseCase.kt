/*
 * Decides upgrade eligibility per event source; any other source, including null, is UNAVAILABLE.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import org.koin.core.annotation.Factory

@Factory
class GetUpgradeEligibilityUseCase {
    operator fun invoke(order: Order, eventSource: EventSourceType?): Eligibility {
        return when (eventSource) {
            EventSourceType.HOST -> {
                // Only tickets carrying upgrade data count: none gives UNAVAILABLE, any eligible
                // one gives ELIGIBLE, otherwise INELIGIBLE.
                val tickets = order.tickets.filter { it.hasUpgradeEligibilityData }

                if (tickets.isEmpty()) {
                    Eligibility.UNAVAILABLE
                } else if (tickets.any(Ticket::isOrderEligibleForUpgrade)) {
                    Eligibility.ELIGIBLE
                } else {
                    Eligibility.INELIGIBLE
                }
            }

            EventSourceType.ARCHTICS -> {
                // ARCHTICS depends only on whether any ticket's exchange status is AVAILABLE.
                order.tickets.any { it.exchangeStatus == Ticket.ExchangeStatus.AVAILABLE }.toEligibility()
            }

            else -> Eligibility.UNAVAILABLE
        }
    }
}
