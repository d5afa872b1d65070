/*
 * Handles one ticket's checkbox change: it copies the shared selection map, sets this ticket's id
 * to the new checked value, stores the copy back into the state and then passes that stored map to
 * the optional listener.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.runtime.MutableState
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

internal class DependantSectionTicketSelection(
    private val onSelectedTicketsChanged: ((Map<String, Boolean>) -> Unit)?,
    private val selectedDependantTickets: MutableState<Map<String, Boolean>>,
    private val ticket: Ticket
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        val updatedSelection = selectedDependantTickets.value.toMutableMap().apply {
            put(ticket.id, isChecked)
        }
        selectedDependantTickets.value = updatedSelection
        onSelectedTicketsChanged?.invoke(selectedDependantTickets.value)
    }
}
