/*
 * Returns one order's resale, transfer and upgrade eligibility by calling each use case once.
 * Unlike the event-level version, it does no combining, and it passes the nullable source type
 * straight to the upgrade check.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import org.koin.core.annotation.Factory

@Factory
class GetOrderActionEligibilitiesUseCase(
    private val getTransferEligibilityUseCase: GetTransferEligibilityUseCase,
    private val getResaleEligibilityUseCase: GetResaleEligibilityUseCase,
    private val getUpgradeEligibilityUseCase: GetUpgradeEligibilityUseCase,
) {
    operator fun invoke(
        order: Order,
        eventSource: EventSourceType?,
    ): ActionEligibilities.Order =
        ActionEligibilities.Order(
            resaleEligibility = getResaleEligibilityUseCase.invoke(order),
            transferEligibility = getTransferEligibilityUseCase.invoke(order),
            upgradeEligibility = getUpgradeEligibilityUseCase.invoke(order, eventSource)
        )
}
