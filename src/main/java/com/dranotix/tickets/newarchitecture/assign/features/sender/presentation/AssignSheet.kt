/*
 * Renders the sender side of the ticket-assign flow as one scrolling Compose screen driven by
 * AssignSenderViewModel. State flows one way: the view model's viewState is collected into an
 * AssignSenderState, and sections, dialogs and sheets are drawn from it. User actions go back only
 * as AssignSenderEvents passed to viewModel.dispatch, or as calls on the navigator. Several
 * one-shot effects (snackbar, FAQ navigation, error sheets) follow the same order: show or act
 * first, then dispatch a reset event that clears the triggering field so it does not fire again. A
 * shouldUseAlternateDependentMessage flag picks between guest and dependent wording throughout.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.CustomSnackbarHost
import com.dranotix.tickets.newarchitecture.assign.common.ui.ProgressDialog
import com.dranotix.tickets.newarchitecture.assign.common.ui.RetryDialog
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet as CommonWarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NotificationSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1.Step1Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2.Step2Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3Section

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod", "LongParameterList")
@Composable
internal fun AssignSheet(
    isGroupAdmin: Boolean,
    viewModel: AssignSenderViewModel,
    initialEvent: AssignSenderEvents,
    navigator: AssignSenderNavigator,
    shouldUseAlternateDependentMessage: Boolean,
    assignToDependentEnabled: Boolean
) {
    // System back never pops this screen; it always sends the user to My Tickets, the same place
    // the Save button goes.
    BackHandler { navigator.toMyTicketsScreen() }

    // Until the flow emits, a default AssignSenderState() is used, so the first frame renders with
    // default values rather than waiting.
    val state by viewModel.viewState.collectAsState(AssignSenderState())

    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so the initial event is dispatched once when the sheet enters composition and
    // not on later recompositions.
    LaunchedEffect(Unit) {
        viewModel.dispatch(initialEvent)
    }

    // Turns the state's snack message into display text, either by resolving a string resource or
    // by using the direct text as is; null means no snackbar.
    val snackMessage = state.snackMessage?.let {
        when (it) {
            is SnackMessage.FromResource -> stringResource(it.resId)
            is SnackMessage.Direct -> it.message
        }
    }

    // Keyed on the resolved text. showSnackbar suspends until the snackbar is dismissed or times
    // out, and only then is the reset dispatched. The reset sets the message back to null, so a
    // later message with the same text is still a key change and is shown again.
    LaunchedEffect(snackMessage) {
        snackMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.dispatch(AssignSenderEvents.OnResetSnackMessage)
        }
    }

    // Serves as the default selection-summary subtitle for the dependent parts of both step 2 and
    // step 3.
    val tooltipText = if (shouldUseAlternateDependentMessage) {
        stringResource(id = R.string.tickets_assign_guest_generic)
    } else stringResource(id = R.string.tickets_assign_dependant_generic)

    Scaffold(
        snackbarHost = { CustomSnackbarHost(snackbarHostState) }
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(8.dp)
        ) {
            Stepper(state.stepper)

            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxSize()
            ) {
                // The Boolean from validateAssignFlowLearnMoreURLs is passed as showLearnMore and
                // decides whether the tappable "learn more" span is appended to the intro text.
                Intro(state, viewModel::dispatch, navigator, viewModel.validateAssignFlowLearnMoreURLs())
                Spacer(modifier = Modifier.height(24.dp))
                Step1Section(state.step1, isGroupAdmin, viewModel::dispatch, navigator)

                // Step 2 appears only once the state holds a step2 value; step 3 below is gated
                // the same way.
                state.step2?.let {
                    Spacer(modifier = Modifier.height(16.dp))
                    // True if either step reports scanned tickets. For example, step2 false and
                    // step3 true gives true; a null step3 counts as false.
                    val hasAnyScannedTicket = hasAnyScannedTicket(state.step2, state.step3)
                    Step2Section(
                        isGroupAdmin = isGroupAdmin,
                        assignToDependentEnabled = assignToDependentEnabled,
                        viewState = it,
                        hasScannedTickets = hasAnyScannedTicket,
                        onEvent = viewModel::dispatch,
                        onSkip = {
                            viewModel.dispatch(AssignSenderEvents.OnOwner.Skip)
                        },
                        onCancel = {
                            viewModel.dispatch(AssignSenderEvents.OnOwner.Cancel)
                        },
                        dependantSectionTitle = stringResource(
                            if (shouldUseAlternateDependentMessage) {
                                R.string.tickets_assign_step2_dependants_guest
                            } else {
                                R.string.tickets_assign_step2_dependants_dependent
                            }
                        ),
                        dependantSectionSubtitle = stringResource(
                            if (shouldUseAlternateDependentMessage) {
                                R.string.tickets_assign_step_2_dependant_sec_guest
                            } else {
                                R.string.tickets_assign_dependant_sec_dependent
                            }
                        ),
                        defaultMainTicketSubtitleSelectionSummary = stringResource(id = R.string.tickets_assign_your_ticket),
                        defaultDependentSubtitleSelectionSummary = tooltipText
                    )
                }

                state.step3?.let {
                    // Decides between the single-ticket and multiple-ticket titles for the
                    // cancel-assign message, and also feeds the guest/dependent choice in
                    // step3MessageCancelAssignText.
                    val hasDependents = hasDependents(it)

                    Spacer(modifier = Modifier.height(16.dp))
                    Step3Section(
                        isGroupAdmin = isGroupAdmin,
                        assignToDependentEnabled = assignToDependentEnabled,
                        viewState = it,
                        onEvent = viewModel::dispatch,
                        navigator = navigator,
                        step3MessageTitleCancelAssign = stringResource(
                            if (!hasDependents) {
                                com.dranotix.tickets.R.string.tickets_assign_step3_cancel_assigned_single_ticket
                            } else com.dranotix.tickets.R.string.tickets_assign_step3_cancel_assigned_multiple_ticket
                        ),
                        step3MessageCancelAssign = step3MessageCancelAssignText(
                            it, shouldUseAlternateDependentMessage, hasDependents
                        ),
                        step3MessageReassign = step3MessageReassignText(
                            state = it,
                            shouldUseAlternateDependentMessage
                        ),
                        dependantSectionTitle = stringResource(
                            if (shouldUseAlternateDependentMessage) {
                                R.string.tickets_assign_step3_dependants_question_guest
                            } else {
                                R.string.tickets_assign_step3_dependants_question_dependent
                            }
                        ),
                        dependantSectionSubtitle = stringResource(
                            if (shouldUseAlternateDependentMessage) {
                                R.string.tickets_assign_step_3_dependant_sec_guest
                            } else {
                                R.string.tickets_assign_dependant_sec_dependent
                            }
                        ),
                        defaultSubtitleSelectionSummary = tooltipText
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))
                // Does not dispatch any event; it only navigates back to My Tickets.
                Button(
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    onClick = { navigator.toMyTicketsScreen() },
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AssignTheme.colors.primaryContainer
                    )
                ) {
                    Text("Save", style = AssignTheme.typography.labelMedium)
                }
            }
            // Drawn after the Column inside the Box, so any dialog or sheet chosen here is stacked
            // on top of the scrolling content.
            when (val viewStatus = state.viewStatus) {
                is AssignSenderState.ViewStatus.SpecificError -> {
                    when (val error = viewStatus.error) {
                        is AssignSenderError.BulkCancelPartialFailure -> {
                            // Retry dispatches the bulk cancel again; dismissing dispatches the
                            // navigation reset so the error status is cleared.
                            RetryDialog(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(bottom = 8.dp),
                                retryMessage = stringResource(
                                    R.string.tickets_assign_bulk_cancel_retry_message
                                ),
                                onRetry = {
                                    viewModel.dispatch(AssignSenderEvents.OnOwner.TicketConfirmed.BulkCancel)
                                },
                                onDismiss = { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) }
                            )
                        }

                        is AssignSenderError.AssigneeHasAlreadyBeenSelected -> {
                            // Each error branch creates its own remembered sheet state, so the
                            // sheet's position starts fresh whenever this branch enters
                            // composition.
                            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
                            // The body text is filled with the conflicting contact's first and
                            // last name. Dismissing dispatches an event specific to this warning,
                            // not the general navigation reset.
                            NotificationSheet(
                                sheetState = sheetState,
                                titleText = stringResource(id = R.string.tickets_assign_step3_no_tickets_assignable),
                                bodyText = stringResource(
                                    id = R.string.tickets_assign_step3_ticket_assigned_message,
                                    error.contact.firstName,
                                    error.contact.lastName
                                ),
                                onDismiss = {
                                    viewModel.dispatch(
                                        AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected
                                            .DismissUnableToAssignSeatWarning
                                    )
                                }
                            )
                        }

                        // Both no-selection errors show the same generic warning, and both of its
                        // callbacks just dispatch the navigation reset.
                        AssignSenderError.NoAssigneeTicketSelected,
                        AssignSenderError.NoOwnerTicketSelected -> {
                            WarningSheet(
                                onDismiss = { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) },
                                onButtonClick = { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) },
                            )
                        }
                    }
                }

                is AssignSenderState.ViewStatus.Error -> {
                    // Any non-specific error gets the same generic warning sheet as the
                    // no-selection cases.
                    WarningSheet(
                        onDismiss = { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) },
                        onButtonClick = { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) },
                    )
                }

                // Idle adds no overlay; Loading puts a progress dialog over the content.
                AssignSenderState.ViewStatus.Idle -> Unit
                AssignSenderState.ViewStatus.Loading -> ProgressDialog()
            }
        }
    }
}

/**
 * Finds the tickets whose assignee contact equals the contact in the cancel-transfer dialog, then
 * reports whether the first such ticket's assignee has any dependant tickets. It returns false if
 * there is no confirmed section, or if the first match has no assignee or a null dependant list.
 * Example: three matching tickets, the first with two dependants, gives true. An empty match list
 * gives a null first ticket and so false.
 */
@Suppress("UnusedPrivateMember")
private fun hasDependents(it: AssignSenderState.Step3): Boolean {
    val contact = it.confirmed?.showCancelTransferDialog?.contact
    val ticketsFromContact = it.confirmed?.tickets?.filter { ticket ->
        ticket.assignee?.contact == contact
    } ?: return false

    val first = ticketsFromContact.firstOrNull()
    val dependants = first?.assignee?.dependantTickets ?: return false
    return dependants.isNotEmpty()
}

/**
 * Builds the body of the cancel-assign message from the contact in the cancel-transfer dialog, as
 * "first last", or an empty name if there is no such contact. The guest wording is used only when
 * the alternate flag is on and the contact has dependants; every other combination uses the
 * dependent wording.
 */
@Suppress("SwallowedException")
@Composable
private fun step3MessageCancelAssignText(
    state: AssignSenderState.Step3,
    shouldUseAlternateDependentMessage: Boolean,
    hasDependents: Boolean
): String {
    val contact = state.confirmed
        ?.showCancelTransferDialog?.contact

    val fullName = contact?.let {
        "${it.firstName} ${it.lastName}"
    } ?: ""
    return stringResource(
        if (shouldUseAlternateDependentMessage && hasDependents) {
            R.string.tickets_assign_step3_cancel_access_message_guest
        } else {
            R.string.tickets_assign_step3_cancel_access_message_dependent
        },
        fullName
    )
}

/**
 * Fills the reassign message with two names taken from the confirm-contact-edit dialog: the first
 * name of the previous contact and the first name of the updated contact. Either becomes an empty
 * string when that part of the selection chain is null. The flag picks guest or dependent wording.
 */
@Suppress("SwallowedException")
@Composable
private fun step3MessageReassignText(
    state: AssignSenderState.Step3,
    shouldUseAlternateDependentMessage: Boolean
): String {
    val firstContact = state.assigneeSelection
        ?.contactSelected?.showConfirmContactEditDialog
        ?.previousContact?.firstName

    val lastContact = state.assigneeSelection
        ?.contactSelected?.showConfirmContactEditDialog
        ?.updatedContact?.firstName

    return stringResource(
        if (shouldUseAlternateDependentMessage) {
            R.string.tickets_assign_step3_reassign_tickets_message_guest
        } else {
            R.string.tickets_assign_step3_reassign_tickets_message_dependent
        },
        firstContact ?: "",
        lastContact ?: ""
    )
}

/**
 * Wraps the shared warning sheet with this flow's fixed "something went wrong" title, resubmit
 * subtitle and OK button, leaving only the two callbacks to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WarningSheet(onDismiss: () -> Unit, onButtonClick: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    CommonWarningSheet(
        sheetState = sheetState,
        titleText = stringResource(id = R.string.tickets_assign_something_wrong),
        subtitleText = stringResource(id = R.string.tickets_assign_resubmit),
        buttonText = stringResource(id = R.string.tickets_assign_ok),
        onDismiss = onDismiss,
        onButtonClick = onButtonClick
    )
}

/**
 * Preview with no-op callbacks, so tapping or dismissing in the preview has no effect.
 */
@Composable
@Preview
private fun WarningSheetPreview() {
    WarningSheet(
        onDismiss = {},
        onButtonClick = {}
    )
}

/**
 * Draws the header title and description, optionally followed by a tappable "learn more" link. It
 * also performs the FAQ navigation when the state asks for it.
 */
@Composable
private fun Intro(
    state: AssignSenderState,
    onEvent: (event: AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator,
    showLearnMore: Boolean
) {
    Spacer(modifier = Modifier.height(24.dp))

    val headerTitle = stringResource(id = R.string.tickets_assign_transfer_tickets)
    val headerDescription = stringResource(id = R.string.tickets_assign_transfer_tickets_others)
    val learnMore = stringResource(id = R.string.tickets_assign_transfer_tickets_others_learnmore)
    // The tag is what links the annotated span to the click lookup below; the pushed value
    // "action" is never read, only the tag's presence at the tapped offset.
    val token = "learn_more_tag"
    // The description is always present. The link text is added after a single space only when
    // showLearnMore is true, so with it false the text holds no annotation and taps do nothing.
    val annotatedString = buildAnnotatedString {
        withStyle(style = SpanStyle(color = AssignTheme.colors.outline)) {
            append(headerDescription)
        }
        if (showLearnMore) {
            append(" ")
            pushStringAnnotation(token, "action")
            withStyle(style = SpanStyle(color = AssignTheme.colors.primaryContainer)) {
                append(learnMore)
            }
            // Closes the annotation so only the link text carries the tag.
            pop()
        }
    }
    Text(
        text = headerTitle,
        style = MaterialTheme.typography.titleLarge,
        color = Color(0xFF121212)
    )
    Spacer(modifier = Modifier.height(8.dp))
    // Only taps whose character offset falls inside the tagged link text find an annotation. For
    // example, a tap on the first character of the description finds none and dispatches nothing.
    // A tap inside the link dispatches OnLearnMoreClick, and the view model then decides whether
    // to set showTransferFAQ.
    ClickableText(
        text = annotatedString,
        style = MaterialTheme.typography.bodyMedium.copy(
            color = AssignTheme.colors.outline
        ),
        onClick = { offset ->
            annotatedString.getStringAnnotations(token, offset, offset).firstOrNull()?.let {
                onEvent(AssignSenderEvents.OnLearnMoreClick)
            }
        }
    )
    // Runs during composition. Dispatching the reset right after navigating clears the flag;
    // without it, every recomposition while the flag stays true would call toFaqs again.
    if (state.showTransferFAQ) {
        navigator.toFaqs()
        onEvent(AssignSenderEvents.OnResetNavigations)
    }
}

/**
 * Either step may be null; a null step or a false flag counts as no scanned tickets, so only an
 * explicit true from one of them gives true.
 */
private fun hasAnyScannedTicket(
    step2: AssignSenderState.Step2?,
    step3: AssignSenderState.Step3?
) = step2?.hasScannedTickets == true || step3?.hasScannedTickets == true
