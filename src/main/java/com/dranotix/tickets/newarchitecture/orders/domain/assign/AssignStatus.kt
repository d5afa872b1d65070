/*
 * Outcome of the assign check for an event. Disabled means assign is not offered. Both Enabled
 * cases carry the event's UI data, and InProgress also holds edit data for assigns already made.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.assign

import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI

sealed interface AssignStatus {

    /**
     * No assign enabled or no assignable ticket
     */
    data object Disabled : AssignStatus

    sealed interface Enabled : AssignStatus {
        data class New(
            val eventData: EventUI
        ) : Enabled

        data class InProgress(
            val eventData: EventUI,
            val editAssignData: AssignInProgressUI
        ) : Enabled
    }
}
