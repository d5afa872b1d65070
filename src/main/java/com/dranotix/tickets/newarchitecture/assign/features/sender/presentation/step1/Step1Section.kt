/*
 * Renders the first step card of the sender assign flow from an AssignSenderState.Step1 value. The
 * card shows a heading, then an attendance question whose wording depends on group-admin status,
 * then the yes/no options or the confirmed view. Every user choice and sheet dismissal leaves as
 * an AssignSenderEvents value through onEvent. The composable holds no state of its own apart from
 * one bottom-sheet state. Each warning sheet stays on screen as long as its flag in options stays
 * set, and a set goToTransferFlow flag triggers navigation followed by a reset event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

/**
 * The options and confirmed fields of viewState are nullable, and each renders its block only when
 * non-null, so both, one or neither may appear. The navigator is called straight from composition
 * rather than from a callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step1Section(
    viewState: AssignSenderState.Step1,
    isGroupAdmin: Boolean,
    onEvent: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator
) {

    // A single sheet state is created here and passed to every WarningSheet below, rather than one
    // per sheet.
    val sheetState = rememberModalBottomSheetState()

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(size = 3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 10.dp,
        )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The green strip along the top edge appears only when isCompleted() returns true.
            // Otherwise the card starts directly with the padded content.
            if (viewState.isCompleted()) {
                Box(
                    modifier = Modifier
                        .height(6.dp)
                        .fillMaxWidth()
                        .background(Color(0xFF19a469))
                )
            }
            Column(
                modifier = Modifier.padding(16.dp),
            ) {
                Text(
                    text = stringResource(id = R.string.tickets_assign_step1),
                    color = Color(0xFF646464),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Group admins see a fixed message with no arguments. Other users see a message
                // formatted with viewState.eventName.
                Text(
                    text = if (isGroupAdmin) stringResource(id = R.string.tickets_group_assign_step1_attendance_message) else stringResource(
                        id = R.string.tickets_assign_step1_attendance_message,
                        viewState.eventName
                    ),
                    color = Color(0xFF121212),
                    style = MaterialTheme.typography.titleMedium
                )

                Spacer(modifier = Modifier.height(20.dp))

                // Options and all four warning sheets exist only while options is non-null. With
                // null options none of them shows, whatever their flags were.
                viewState.options?.let { options ->
                    Options(
                        isGroupAdmin = isGroupAdmin,
                        onYesCallback = {
                            onEvent(AssignSenderEvents.OnAttending.Yes)
                        },
                        onNoCallback = {
                            onEvent(AssignSenderEvents.OnAttending.No)
                        }
                    )

                    // Both onDismiss and the button send the same dismiss event, so closing the
                    // sheet either way looks identical to the handler.
                    if (options.showTransferDisabled) {
                        WarningSheet(
                            sheetState = sheetState,
                            titleText = stringResource(id = R.string.tickets_assign_transfer_disabled_title),
                            subtitleText = stringResource(id = R.string.tickets_assign_transfer_disabled_msg),
                            buttonText = stringResource(id = R.string.tickets_assign_ok),
                            onDismiss = {
                                onEvent(AssignSenderEvents.OnAttending.DismissTransferDisabledWarning)
                            },
                            onButtonClick = {
                                onEvent(AssignSenderEvents.OnAttending.DismissTransferDisabledWarning)
                            }
                        )
                    }

                    // Like the transfer-disabled sheet, this sheet sends the same dismiss event
                    // from both onDismiss and the button. It uses the got-it button text.
                    if (options.showUnableToUnassign) {
                        WarningSheet(
                            sheetState = sheetState,
                            titleText = stringResource(id = R.string.tickets_assign_step1_unable_unassign),
                            subtitleText = stringResource(id = R.string.tickets_assign_step1_unable_unassign_msg),
                            buttonText = stringResource(id = R.string.tickets_assign_ok_gotit),
                            onDismiss = {
                                onEvent(AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning)
                            },
                            onButtonClick = {
                                onEvent(AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning)
                            }
                        )
                    }

                    // This sheet follows the same pattern, with its own dismiss event sent from
                    // both paths.
                    if (options.showHasAssignedTickets) {
                        WarningSheet(
                            sheetState = sheetState,
                            titleText = stringResource(id = R.string.tickets_assign_step1_unable_to_cancel),
                            subtitleText = stringResource(id = R.string.tickets_assign_step1_unable_to_cancel_msg),
                            buttonText = stringResource(id = R.string.tickets_assign_ok_gotit),
                            onDismiss = {
                                onEvent(AssignSenderEvents.OnAttending.DismissHasTicketsAssignedWarning)
                            },
                            onButtonClick = {
                                onEvent(AssignSenderEvents.OnAttending.DismissHasTicketsAssignedWarning)
                            }
                        )
                    }

                    // Unlike the other sheets, this button sends BulkCancel while dismissal sends
                    // DismissBulkCancelSheet, so only the button proceeds with the bulk cancel. It
                    // is also the only sheet given an attention icon.
                    if (options.showBulkCancelAssignSheet) {
                        WarningSheet(
                            sheetState = sheetState,
                            titleText = stringResource(id = R.string.tickets_assign_bulk_cancel_sheet_title),
                            subtitleText = stringResource(id = R.string.tickets_assign_bulk_cancel_sheet_message),
                            buttonText = stringResource(id = R.string.tickets_assign_bulk_cancel_sheet_continue),
                            onDismiss = {
                                onEvent(AssignSenderEvents.OnAttending.DismissBulkCancelSheet)
                            },
                            onButtonClick = {
                                onEvent(AssignSenderEvents.OnAttending.BulkCancel)
                            },
                            iconPainter = painterResource(id = R.drawable.ic_attention)
                        )
                    }

                    // This block runs during composition, so toTransfer is called on every pass
                    // where goToTransferFlow is true. OnResetNavigations is sent right after
                    // navigating, which lets the handler clear the flag before the next pass.
                    if (options.goToTransferFlow) {
                        navigator.toTransfer()
                        onEvent(AssignSenderEvents.OnResetNavigations)
                    }
                }
                // Confirmed renders independently of options, and both can appear together if both
                // fields are non-null. Its reset callback sends OnAttending.Reset.
                viewState.confirmed?.let {
                    Confirmed(
                        isGroupAdmin = isGroupAdmin,
                        onResetCallback = {
                            onEvent(AssignSenderEvents.OnAttending.Reset)
                        }
                    )
                }
            }
        }
    }
}
