/*
 * Renders step two of the sender's assign flow as one white card. A header holds the step label, a
 * title and action icons. Below it the card shows either a summary of the confirmed selection or
 * the list of selectable tickets with the dependant picker, and it can also raise modal warning
 * sheets and a cancel dialog. All content comes from the AssignSenderState.Step2 and flags passed
 * in; the only state held here is one remembered bottom sheet state. Each user action becomes an
 * AssignSenderEvents value sent to onEvent, or a call to onSkip or onCancel, so the owner updates
 * viewState and recomposition redraws the card.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NoTicketsLeftToAssign
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketsSelectionSummary
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.CancelTransferDialog
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.font.FontWeight

/**
 * isGroupAdmin picks the title text, enables Skip and is forwarded in Edit and Reset events.
 * assignToDependentEnabled gates the edit icon and the dependant picker. hasScannedTickets hides
 * both edit and delete. The four trailing strings are passed unchanged to DependantSelection and
 * TicketsSelectionSummary.
 */
@Composable
fun Step2Section(
    isGroupAdmin: Boolean,
    assignToDependentEnabled: Boolean,
    viewState: AssignSenderState.Step2,
    hasScannedTickets: Boolean,
    onEvent: (AssignSenderEvents) -> Unit,
    onSkip: () -> Unit,
    onCancel: () -> Unit,
    dependantSectionTitle: String,
    dependantSectionSubtitle: String,
    defaultMainTicketSubtitleSelectionSummary: String,
    defaultDependentSubtitleSelectionSummary: String,
) {
    // This one sheet state is handed to the edit-in-progress warning, the unassign and bulk cancel
    // sheets and the cancel dialog, so if several of their flags are true together they all share
    // the same state object.
    val sheetState = rememberModalBottomSheetState()

    // Drawn ahead of the card and regardless of which branch the card shows. Both dismissing and
    // tapping the button send the same event, so the owner must clear showEditInProgressWarning
    // for the sheet to go away.
    if (viewState.showEditInProgressWarning) {
        WarningSheet(
            sheetState = sheetState,
            titleText = stringResource(R.string.tickets_assign_edit_in_progress_warning_title),
            subtitleText = stringResource(R.string.tickets_assign_edit_in_progress_warning_message),
            buttonText = stringResource(R.string.tickets_assign_ok),
            onDismiss = {
                onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnDismissEditInProgressWarning)
            },
            onButtonClick = {
                onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnDismissEditInProgressWarning)
            })
    }

    // Full-width white card with small rounded corners and a 10 dp shadow that wraps the whole
    // step.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 10.dp
        )
    ) {
        // The outer column has no padding so the completion strip spans the card edge to edge,
        // while the inner column pads everything else.
        Column {
            // The 6 dp colored strip appears only once the step is marked completed, giving a
            // done-state marker above the label.
            if (viewState.isCompleted) {
                Box(
                    modifier = Modifier
                        .height(6.dp)
                        .fillMaxWidth()
                        .background(color = Color(android.graphics.Color.parseColor("#19a469")))
                )
            }

            // All visible content of the step sits inside this 16 dp padding.
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // Small grey step label shown above the title.
                Text(
                    text = stringResource(id = R.string.tickets_assign_step2),
                    color = Color(android.graphics.Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.height(8.dp))

                // One row holds the title and, on its right, the Skip button or the edit and
                // delete icons.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title all leftover width, which pushes the Skip button
                    // or the edit and delete icons to the right edge. Group admins see a different
                    // title string.
                    Text(
                        text = stringResource(
                            id = if (isGroupAdmin) {
                                // Group admins see the group-specific prompt for choosing their
                                // ticket.
                                R.string.tickets_group_assign_step2_select_your_ticket
                            } else {
                                // Other users see the standard prompt for choosing their ticket.
                                R.string.tickets_assign_step2_select_your_ticket
                            }
                        ),
                        modifier = Modifier
                            .weight(1f),
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        style = MaterialTheme.typography.titleMedium
                    )
                    //SKIP BUTTON
                    if (isGroupAdmin) {
                        // Skip shows only for group admins while nothing is confirmed and edit
                        // mode is off. It calls onSkip directly instead of sending an event, and
                        // its label is the literal text "Skip".
                        if (viewState.confirmed == null && viewState.editMode.not()) {
                            OutlinedButton(
                                onClick = onSkip,
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                                shape = RoundedCornerShape(4.dp),
                                border = BorderStroke(1.dp, AssignTheme.colors.primaryContainer),
                                content = {
                                    Text(
                                        text = "Skip",
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.labelLarge
                                    )
                                }
                            )
                        }
                    }
                    //EDIT BUTTON
                    if (viewState.confirmed != null && (viewState.dependantSelection == null || viewState.dependantSelection.isEditOperation().not())) {
                        // The icons share the outer condition used by the summary further down: a
                        // confirmed selection exists and dependantSelection is absent or not an
                        // edit. Once scanned tickets exist, neither edit nor delete is offered.
                        if (hasScannedTickets.not()) {
                            // Editing needs both the dependant feature flag and confirmed.canEdit.
                            if (assignToDependentEnabled && viewState.confirmed.canEdit) {
                                Image(
                                    painter = painterResource(id = R.drawable.edit),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(20.dp)
                                        .clickable {
                                            // The Edit event carries the confirmed main ticket,
                                            // which may be null, plus the group flag, read from
                                            // viewState as it was when this frame was composed.
                                            onEvent(
                                                AssignSenderEvents.OnOwner.TicketConfirmed.Edit(
                                                    isGroupOperation = isGroupAdmin,
                                                    mainTicket = viewState.confirmed.selectedTicket
                                                )
                                            )
                                        },
                                    contentScale = ContentScale.FillHeight
                                )
                            }
                            //DELETE BUTTON
                            if (viewState.confirmed.selectedTicket != null && viewState.confirmed.canCancel) {
                                // Delete needs a confirmed main ticket and canCancel but not the
                                // dependant flag. The spacer sits inside this branch, so no gap is
                                // left when delete is hidden.
                                Spacer(modifier = Modifier.width(8.dp))
                                // The trash icon is drawn at 24 dp with FillBounds, slightly
                                // larger than the 20 dp edit icon.
                                Image(
                                    painter = painterResource(id = R.drawable.trash),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(24.dp)
                                        .clickable {
                                            // Reset carries only the group flag; the owner decides
                                            // what to clear.
                                            onEvent(
                                                AssignSenderEvents.OnOwner.TicketConfirmed.Reset(
                                                    isGroupAdmin
                                                )
                                            )
                                        },
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }
                    }
                }

                // Fixed gap between the header row and whichever body branch follows.
                Spacer(modifier = Modifier.height(12.dp))

                // With a confirmed selection that is not being re-edited, the summary shows.
                // Otherwise the selection list shows. For example, if confirmed is set but
                // dependantSelection is an edit operation, the picker is drawn again so the choice
                // can be changed.
                if (viewState.confirmed != null && (viewState.dependantSelection == null || viewState.dependantSelection.isEditOperation().not())) {
                    // Shows the confirmed main ticket and its dependant tickets, falling back to
                    // the default subtitles passed in.
                    TicketsSelectionSummary(
                        mainTicket = viewState.confirmed.selectedTicket,
                        dependantTickets = viewState.confirmed.dependantTickets,
                        defaultMainSubtitle = defaultMainTicketSubtitleSelectionSummary,
                        defaultDependentSubtitle = defaultDependentSubtitleSelectionSummary
                    )

                    // These sheets are nested in the summary branch, so they can only appear while
                    // the summary is visible.
                    if (viewState.confirmed.showUnableToUnassignWarning) {
                        // Both dismissing and tapping the button send the same dismiss event, so
                        // the owner must clear showUnableToUnassignWarning to close the sheet.
                        WarningSheet(
                            sheetState = sheetState,
                            titleText = stringResource(R.string.tickets_assign_step2_unable_unassign),
                            subtitleText = stringResource(R.string.tickets_assign_step2_unable_unassign_msg),
                            buttonText = stringResource(R.string.tickets_assign_ok_gotit),
                            onDismiss = {
                                onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning)
                            },
                            onButtonClick = {
                                onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning)
                            })
                    }

                    // Unlike the other sheets, dismissing and the button send different events.
                    // Dismiss only closes the sheet, while the button sends BulkCancel to carry
                    // out the cancellation.
                    if (viewState.confirmed.showBulkCancelAssignSheet) {
                        // This sheet adds an attention icon, which the other warning sheets here
                        // do not pass.
                        WarningSheet(
                            sheetState = sheetState,
                            titleText = stringResource(R.string.tickets_assign_bulk_cancel_sheet_title),
                            subtitleText = stringResource(R.string.tickets_assign_bulk_cancel_sheet_message),
                            buttonText = stringResource(R.string.tickets_assign_bulk_cancel_sheet_continue),
                            onDismiss = {
                                onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.DismissBulkCancelSheet)
                            },
                            onButtonClick = {
                                onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.BulkCancel)
                            },
                            iconPainter = painterResource(id = R.drawable.ic_attention)
                        )
                    }
                } else {
                    // If no ticket is AVAILABLE, the placeholder shows instead of any list, even
                    // when dependantSelection is set.
                    if (viewState.tickets.any { it.status == Ticket.Status.AVAILABLE }) {
                        // The index counts positions in the full list, including tickets that are
                        // not AVAILABLE; the divider check below relies on it.
                        viewState.tickets.forEachIndexed { index, ticket ->
                            if (viewState.dependantSelection != null) {
                                // While a dependant selection exists, only the ticket whose id
                                // matches its ticket renders, and only with the feature enabled.
                                // Every other ticket is hidden. With the feature off, nothing
                                // renders for any ticket in this mode.
                                if (assignToDependentEnabled && ticket.id == viewState.dependantSelection.ticket?.id) {
                                    // Each picker callback maps to one event. Selection changes
                                    // and visibility toggles are forwarded as they happen, and
                                    // dismiss sends Cancel.
                                    DependantSelection(
                                        uiState = viewState.dependantSelection,
                                        preselectedTickets = viewState.dependantSelection.preselectedTickets,
                                        isConfirmButtonEnabled = viewState.dependantSelection.isConfirmButtonEnabled,
                                        onSelectedTicketsChanged = { selectedTickets ->
                                            onEvent(
                                                AssignSenderEvents.OnOwner.TicketSelected.SelectedDependantTicketsChanged(selectedTickets)
                                            )
                                        },
                                        onDismiss = {
                                            onEvent(AssignSenderEvents.OnOwner.TicketSelected.Cancel)
                                        },
                                        onConfirm = { selectedDependantTicket, selectedTickets ->
                                            if (viewState.dependantSelection.isEditOperation()) {
                                                // In edit mode the event also carries the
                                                // preselected tickets from state, so the owner can
                                                // compare the old and new choice. It is sent even
                                                // when no dependant ticket is selected.
                                                onEvent(
                                                    AssignSenderEvents.OnOwner.TicketSelected.Edit(
                                                        selectedDependentTicket = selectedDependantTicket,
                                                        preselectedTickets = viewState.dependantSelection.preselectedTickets,
                                                        selectedTickets = selectedTickets
                                                    )
                                                )
                                            } else {
                                                // For a new assignment, a confirm without a
                                                // dependant ticket sends no event, and nothing
                                                // changes on screen.
                                                if (selectedDependantTicket != null) {
                                                    onEvent(
                                                        AssignSenderEvents.OnOwner.TicketSelected.Confirm(
                                                            selectedDependantTicket = selectedDependantTicket,
                                                            selectedTickets = selectedTickets
                                                        )
                                                    )
                                                }
                                            }
                                        },
                                        onToggleTicketsVisibility = {show ->
                                            onEvent(AssignSenderEvents.OnOwner.TicketSelected.SwitchTicketsVisibility(show))
                                        },
                                        dependantSectionTitle = dependantSectionTitle,
                                        dependantSectionSubtitle = dependantSectionSubtitle
                                    )
                                }
                            } else {
                                // Without a dependant selection, only AVAILABLE tickets render. A
                                // click passes the dependant flag along, so the owner decides
                                // whether to open the dependant picker.
                                if (ticket.status == Ticket.Status.AVAILABLE) {
                                    TicketSelectable(
                                        ticket = ticket,
                                        ticketDescriptionPrefix = stringResource(id = R.string.tickets_assign_step2_my_ticket)
                                    ) { t -> onEvent(AssignSenderEvents.OnOwner.SelectTicket.Click(t, assignToDependentEnabled)) }

                                    // The check uses the full list size, not the count of
                                    // available tickets. With three tickets where only the first
                                    // two are AVAILABLE, index 1 is below 2, so the second ticket
                                    // still gets a divider.
                                    if (index < viewState.tickets.size - 1) {
                                        Divider(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
                                            color = Color(android.graphics.Color.parseColor("#d6d6d6"))
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // Shown when the list holds no AVAILABLE ticket, including when it is
                        // empty.
                        NoTicketsLeftToAssign()
                    }
                    // CANCEL BUTTON
                    if (viewState.editMode && viewState.dependantSelection == null) {
                        // Cancel appears only in edit mode with no dependant picker open, and it
                        // calls onCancel directly rather than sending an event.
                        Spacer(modifier = Modifier.height(8.dp))
                        TextButton(
                            onClick = onCancel,
                            modifier = Modifier.fillMaxWidth(),
                            content = {
                                Text(
                                    text = stringResource(id = R.string.tickets_assign_step2_cancel),
                                    color = Color(android.graphics.Color.parseColor("#121212")),
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        )
                    }
                }


                // Placed outside both branches, so the dialog can appear over the summary or the
                // list. Close sends OnCancelRemoveAssign and the confirm button sends
                // OnConfirmRemoveAssign; the owner must reset confirmationDialog for it to
                // disappear.
                if (viewState.confirmationDialog) {
                    CancelTransferDialog(
                        sheetState = sheetState,
                        title = stringResource(id = R.string.tickets_group_assign_step2_confirm_cancel_dialog_title),
                        text = stringResource(id = R.string.tickets_group_assign_step2_confirm_cancel_dialog_description),
                        btn1 = stringResource(id = R.string.tickets_assign_close),
                        btn2 = stringResource(id = R.string.tickets_assign_step3_cancel_yes),
                        onDismiss = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnCancelRemoveAssign) },
                        onConfirm = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnConfirmRemoveAssign) }
                    )
                }
            }
        }
    }
}

/**
 * Label of the `"Skip"` outlined button in `Step2Section`.
 *
 * Uses the [AssignTheme] primary container color for the text and [FontWeight.Bold].
 */
internal val skipButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.tickets_group_assign_step2_skip),
        style = MaterialTheme.typography.titleMedium,
        color = AssignTheme.colors.primaryContainer,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Label of the `"Cancel"` text button in `Step2Section`.
 *
 * Uses the [AssignTheme] primary container color for the text.
 */
internal val step2CancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.tickets_cancel),
        style = MaterialTheme.typography.titleMedium,
        color = AssignTheme.colors.primaryContainer
    )
}
