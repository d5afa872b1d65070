/*
 * The condition passed to toEligibility holds only when isAE is false and at least one ticket is
 * AVAILABLE for posting without a completed transfer; an order with no tickets gives false.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.login.ConfigManager
import org.koin.core.annotation.Factory

@Factory
class GetResaleEligibilityUseCase(
    private val configManager: ConfigManager,
) {
    operator fun invoke(order: Order): Eligibility = (!configManager.isAE() && order.tickets.any {
        (it.postingStatus == Ticket.PostingStatus.AVAILABLE && it.transferStatus != Ticket.TransferStatus.COMPLETE)
    }).toEligibility()
}
