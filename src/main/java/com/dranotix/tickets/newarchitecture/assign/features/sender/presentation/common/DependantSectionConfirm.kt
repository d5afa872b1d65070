/*
 * Builds the confirm action: invoking it passes onConfirm the available tickets whose id maps to
 * true in the shared selection state, in their original list order; tickets missing from the map
 * are left out.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.runtime.MutableState
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class DependantSectionConfirm(
    private val onConfirm: (List<Ticket>) -> Unit,
    private val availableDependantTickets: List<Ticket>?,
    private val selectedDependantTickets: MutableState<Map<String, Boolean>>
) : () -> Unit {
    override fun invoke() {
        onConfirm(
            availableDependantTickets!!.filter { ticket ->
                selectedDependantTickets.value[ticket.id] == true
            }
        )
    }
}
