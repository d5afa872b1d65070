/*
 * Lays out step 2's dependant picker by passing state and callbacks straight through to
 * DependantSection, with the chosen ticket shown above it when there is one. Nothing is stored
 * here. Changes to the ticked set go out through onSelectedTicketsChanged, and preselectedTickets
 * comes from the caller. An edit operation switches the confirm label to the update string and is
 * also passed on to the section.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSection
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketNonSelectable

/**
 * Step 2's picker of the dependant tickets that go with the sender's own ticket: the chosen ticket
 * on top, then the dependant section. Confirm hands back the chosen ticket with the ticked ones.
 */
@Composable
internal fun DependantSelection(
    uiState: AssignSenderState.Step2.DependantSelection,
    preselectedTickets: List<Ticket>?,
    isConfirmButtonEnabled: Boolean,
    onSelectedTicketsChanged: (Map<String, Boolean>) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: (Ticket?, List<Ticket>) -> Unit,
    onToggleTicketsVisibility: (Boolean) -> Unit,
    dependantSectionTitle: String,
    dependantSectionSubtitle: String,
) {
    Column {
        // With no ticket, both the card and its 8dp spacer are skipped, so the section starts at
        // the top.
        uiState.ticket?.let {
            TicketNonSelectable(it)
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The onConfirm adapter pairs the list DependantSection returns with uiState.ticket. That
        // ticket can be null, so the caller's onConfirm must accept a null first argument.
        DependantSection(
            modifier = Modifier,
            text = dependantSectionTitle,
            subtitle = dependantSectionSubtitle,
            confirmButtonText = stringResource(
                if (uiState.isEditOperation()) R.string.tickets_assign_update else R.string.tickets_assign_confirm
            ),
            confirmButtonEnabled = isConfirmButtonEnabled,
            isEditOperation = uiState.isEditOperation(),
            onSelectedTicketsChanged = onSelectedTicketsChanged,
            availableDependantTickets = uiState.dependantTickets,
            selectedTickets = preselectedTickets,
            onCancelTicketSelection = onDismiss,
            onConfirm = { selectedTickets -> onConfirm(uiState.ticket, selectedTickets) },
            isTicketsListVisible = uiState.isTicketsListVisible,
            onTicketsListSwitchChange = onToggleTicketsVisibility,
            confirmButtonIcon = null
        )
    }
}
