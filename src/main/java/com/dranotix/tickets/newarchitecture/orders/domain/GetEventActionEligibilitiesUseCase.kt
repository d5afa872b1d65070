/*
 * Computes event-level action eligibilities, choosing the result shape from the event's source
 * type. For HOST, MICROFLEX, ARCHTICS and UNKNOWN events, it folds the per-order resale, transfer
 * and upgrade checks into one value each and derives assign eligibility from the legacy event
 * data. For SPORTXR events, it only reports whether ticket management can be opened.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.orders.domain.assign.AssignStatus
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase
import org.koin.core.annotation.Factory

@Factory
internal class GetEventActionEligibilitiesUseCase(
    private val getTransferEligibilityUseCase: GetTransferEligibilityUseCase,
    private val getResaleEligibilityUseCase: GetResaleEligibilityUseCase,
    private val getUpgradeEligibilityUseCase: GetUpgradeEligibilityUseCase,
    private val getAssignStatusUseCase: GetAssignStatusUseCase,
) {

    /**
     * The when lists every EventSourceType with no else branch, so adding a source type forces a
     * branch choice here.
     */
    operator fun invoke(
        event: Event,
    ): ActionEligibilities.Event = when (event.eventInfo.sourceType) {
        EventSourceType.HOST,
        EventSourceType.MICROFLEX,
        EventSourceType.ARCHTICS,
        EventSourceType.UNKNOWN,
        -> {
            // Resale and transfer are true if at least one order is ELIGIBLE; with no orders both
            // are false, since any on an empty list is false.
            ActionEligibilities.Event.Default(
                resaleEligibility = event.orders.any { getResaleEligibilityUseCase.invoke(it) == Eligibility.ELIGIBLE }
                    .toEligibility(),
                transferEligibility = event.orders.any { getTransferEligibilityUseCase.invoke(it) == Eligibility.ELIGIBLE }
                    .toEligibility(),
                // An eligible order wins over an ineligible one; no upgrade data at all means unavailable
                upgradeEligibility = event.orders.map { getUpgradeEligibilityUseCase.invoke(it, event.eventInfo.sourceType) }.let { eligibilities ->
                    when {
                        // For example, per-order results [UNAVAILABLE, INELIGIBLE] give
                        // INELIGIBLE, and an empty order list gives UNAVAILABLE.
                        eligibilities.any { it == Eligibility.ELIGIBLE } -> Eligibility.ELIGIBLE
                        eligibilities.any { it == Eligibility.INELIGIBLE } -> Eligibility.INELIGIBLE
                        else -> Eligibility.UNAVAILABLE
                    }
                },
                assignEligibility = getAssignStatusUseCase(
                    event.legacyEventData.eventInfo,
                    event.legacyEventData.eventTickets,
                    event.legacyEventData.eventDetails,
                ).let { status ->
                    if (status != AssignStatus.Disabled && event.legacyEventData.eventTickets.any { it.assignStatus == TmxEventTicketsResponseBody.EventTicket.AssignStatus.AVAILABLE }) {
                        // Assign needs both conditions: the status from GetAssignStatusUseCase is
                        // anything but Disabled, and at least one legacy ticket reports AVAILABLE.
                        Eligibility.ELIGIBLE
                    } else {
                        Eligibility.INELIGIBLE
                    }
                },
            )
        }

        EventSourceType.SPORTXR ->
            ActionEligibilities.Event.Manage(
                event.legacyEventData.eventInfo.ticketManagement.let { ticketManagement ->
                    if (ticketManagement != null && ticketManagement.manageEnabled && ticketManagement.manageUrl.isNotEmpty()) {
                        Eligibility.ELIGIBLE
                    } else {
                        Eligibility.INELIGIBLE
                    }
                }
            )
    }

}
