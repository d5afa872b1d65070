/*
 * Draws step three of the ticket-assign flow: a card that lists tickets, lets the user pick a
 * recipient from device contacts or by typed mail or phone, shows confirmed assignees, and raises
 * the bottom sheets this step can need. Step3Section holds the Android-bound pieces
 * (activity-result launchers, sheet states, navigator) and hands them to Step3SectionContent,
 * which renders the card from an AssignSenderState.Step3. User actions are reported as
 * AssignSenderEvents through onEvent, and what appears next depends on the new state that comes
 * back. Navigation flags are acted on during composition and then cleared with OnResetNavigations.
 * The preview functions call Step3SectionContent with null launchers and a null sheet state, so
 * the card can be drawn without an activity.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.material3.ExperimentalMaterial3Api
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.PermissionChecker
import androidx.core.graphics.toColorInt
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NoTicketsAvailable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NotificationSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketNonSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketSelectable

/**
 * Wires the step to the platform: it registers four activity-result launchers and four sheet
 * states, draws whichever warning, notification or confirmation sheets the view state asks for,
 * then draws Step3SectionContent and handles the manage-tickets navigation flag. Each sheet is
 * shown only while its state field is set, and its buttons only emit events, so a sheet stays on
 * screen until the handler clears that field. The step3Message strings come in as parameters,
 * while every other sheet text is read from string resources here.
 */
@Composable
internal fun Step3Section(
    isGroupAdmin: Boolean,
    assignToDependentEnabled: Boolean,
    viewState: AssignSenderState.Step3,
    onEvent: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator,
    step3MessageTitleCancelAssign: String,
    step3MessageCancelAssign: String,
    step3MessageReassign: String,
    dependantSectionTitle: String,
    dependantSectionSubtitle: String,
    defaultSubtitleSelectionSummary: String,
) {
    // The result lambda ignores the ActivityResult, so MessageComposerClosed is sent whether the
    // activity returned OK or was cancelled. Step3SectionContent checks this launcher for null
    // before it draws the transfer-sent MessageComposer.
    val notificationAppLauncherForTransferSent = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // This is the same event that the transfer-sent MessageComposer sends from its
        // intent-chooser callback, so either route leads to the same closed handling.
        onEvent.invoke(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosed)
    }

    // Mirrors the transfer-sent launcher for cancellations: any result code produces
    // MessageComposerClosedForTransferCancelled, and Step3SectionContent draws the cancellation
    // composer only when this launcher is non-null.
    val notificationAppLauncherForTransferCancelled = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        onEvent.invoke(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosedForTransferCancelled)
    }

    // Result path for the system contact picker. Only RESULT_OK with a returned data Uri produces
    // an event; a cancelled pick or a result without data sends nothing at all.
    val pickContactLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Two nullable steps are guarded here: the returned Intent and the contact Uri
                // inside it. The Uri is passed on unchanged in RequestContactDetails, and reading
                // the contact happens in whatever handles that event.
                result.data?.data?.let { contactUri ->
                    onEvent.invoke(
                        AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.RequestContactDetails(
                            contactUri
                        )
                    )
                }
            }
        }


    // Declared after pickContactLauncher because its callback launches that launcher. When
    // READ_CONTACTS is granted from the system prompt, the picker opens straight away. A denial
    // emits no event, so the screen receives no signal that the request was refused.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Permission granted, launch the contact picker
                val intent = Intent(
                    Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI
                )
                // Goes through the same launcher as the already-granted path in
                // Step3SectionContent, so both routes hand back their result through one callback.
                pickContactLauncher.launch(intent)
            }
        }

    // Shared by the three warning sheets and the cancel-transfer dialog below. With
    // skipPartiallyExpanded = false the sheet may rest half open. If more than one of their flags
    // is set at the same time, they all use this single state.
    val warningSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )

    // Used only by the contact-already-assigned NotificationSheet.
    val notificationSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )

    // Not used by any sheet here: it is passed down to Step3SectionContent, which draws NewContact
    // only when this state is non-null. With skipPartiallyExpanded = true the sheet opens fully,
    // with no half-open stop.
    val newContactSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Shared by the confirm-contact-edit dialog and the assign-update-incomplete dialog. Both read
    // contactEdit, so both can be present at once.
    val cancelDialogSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // The navigation call runs inside composition. Without the reset event that follows, every
    // recomposition would call toTransfer again for as long as startTransferFlow stays true.
    if (viewState.startTransferFlow) {
        navigator.toTransfer()
        onEvent.invoke(AssignSenderEvents.OnResetNavigations)
    }

    // The button and the dismiss action send the same event, so tapping OK and swiping the sheet
    // away have the same effect: the handler clears showNoTransferrableTicketsError, which removes
    // the sheet.
    if (viewState.showNoTransferrableTicketsError) {
        WarningSheet(
            warningSheetState,
            stringResource(R.string.tickets_assign_transfer_disabled_title),
            stringResource(R.string.tickets_assign_transfer_disabled_msg),
            stringResource(R.string.tickets_assign_ok),
            onButtonClick = {
                onEvent.invoke(AssignSenderEvents.OnAssignee.DismissNoTransferrableTicketsError)
            },
            onDismiss = {
                onEvent.invoke(AssignSenderEvents.OnAssignee.DismissNoTransferrableTicketsError)
            }
        )
    }

    // Same pattern as the sheet above, with different texts and
    // DismissNoTicketsAvailableForTransferWarning as the single event for both the button and
    // dismissal.
    if (viewState.showTransferWarning) {
        WarningSheet(
            warningSheetState,
            stringResource(R.string.tickets_assign_step3_no_tickets_transferrable),
            stringResource(R.string.tickets_assign_step3_no_tickets_transferrable_msg),
            stringResource(R.string.tickets_assign_ok_got_it),
            onButtonClick = {
                onEvent.invoke(AssignSenderEvents.OnAssignee.DismissNoTicketsAvailableForTransferWarning)
            },
            onDismiss = {
                onEvent.invoke(AssignSenderEvents.OnAssignee.DismissNoTicketsAvailableForTransferWarning)
            }
        )
    }

    // This warning's events sit under Confirmed rather than under SelectTicket or TicketSelected,
    // so the handler that clears it belongs to the confirmed-assignee flow.
    if (viewState.showEditInProgressWarning) {
        WarningSheet(
            warningSheetState,
            stringResource(R.string.tickets_assign_edit_in_progress_warning_title),
            stringResource(R.string.tickets_assign_edit_in_progress_warning_message),
            stringResource(R.string.tickets_assign_ok),
            onButtonClick = {
                onEvent.invoke(AssignSenderEvents.OnAssignee.Confirmed.OnDismissEditInProgressWarning)
            },
            onDismiss = {
                onEvent.invoke(AssignSenderEvents.OnAssignee.Confirmed.OnDismissEditInProgressWarning)
            }
        )
    }

    // The dialog appears only while the confirmed state carries a showCancelTransferDialog value.
    // Dismiss sends an event with no payload, while Confirm forwards a contact and a ticket in
    // CancelTransferDialog.Confirm so the handler knows which assignment to cancel. Title and body
    // come from the caller's step3Message strings.
    viewState.confirmed?.showCancelTransferDialog?.let {
        CancelTransferDialog(
            warningSheetState,
            step3MessageTitleCancelAssign,
            step3MessageCancelAssign,
            stringResource(R.string.tickets_assign_step3_assign_update_incomplete_go_back),
            stringResource(R.string.tickets_assign_step3_cancel_yes),
            onDismiss = {
                onEvent.invoke(AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Dismiss)
            },
            onConfirm = {
                onEvent.invoke(
                    AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Confirm(
                        it.contact,
                        it.ticket
                    )
                )
            }
        )
    }

    // The sheet body is a formatted resource that takes the contact's first and last name as its
    // two arguments. Dismissal is the only action and sends DismissUnableToAssignSeatWarning.
    viewState.assigneeSelection?.contactAlreadyAssignedError?.let {
        NotificationSheet(
            notificationSheetState,
            stringResource(R.string.tickets_assign_step3_no_tickets_assignable),
            stringResource(
                R.string.tickets_assign_step3_ticket_assigned_message,
                it.contact.firstName,
                it.contact.lastName
            ),
            onDismiss = {
                onEvent.invoke(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissUnableToAssignSeatWarning)
            }
        )
    }

    // Kept as a local val so the lambdas below read one snapshot of contactSelected, and so the
    // compiler can treat it as non-null inside the let blocks that follow.
    val contactEdit = viewState.assigneeSelection?.contactSelected
    (contactEdit?.showConfirmContactEditDialog)?.let {
        // Confirm-edit dialog. Both buttons send EditContact with the updated contact and the
        // preselected tickets, and they differ only in the final Boolean: the dismiss action,
        // labelled by the reassign-cancel string, sends true, while confirm, labelled send-all,
        // sends false. closeAction sends a separate event that only closes the dialog. contactEdit
        // cannot be null here, because this block runs only when the safe-call chain produced a
        // value.
        CancelTransferDialog(
            cancelDialogSheetState,
            stringResource(R.string.tickets_assign_step3_reassign_tickets_title),
            step3MessageReassign,
            stringResource(R.string.tickets_assign_step3_reassign_cancel),
            stringResource(R.string.tickets_assign_step3_reassign_send_all),
            onDismiss = {
                onEvent.invoke(
                    AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact(
                        it.updatedContact,
                        contactEdit.preselectedTickets,
                        true
                    )
                )
            },
            onConfirm = {
                onEvent.invoke(
                    AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact(
                        it.updatedContact,
                        contactEdit.preselectedTickets,
                        false
                    )
                )
            },
            closeAction = {
                onEvent.invoke(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissConfirmContactEditDialog)
            }
        )
    }

    // One dialog serves both AssignUpdateIncomplete cases. ReassignToOriginalRecipientSuccess
    // names the contact in its message, maps dismiss to GoBack and wires confirm to Edit.
    // ReassignToOriginalRecipientFailed shows the unassigned message, maps dismiss to CloseEdit
    // and passes null for onConfirm, so no Edit action is wired in that case.
    contactEdit?.assignUpdateIncompleteDialog?.let {
        CancelTransferDialog(
            cancelDialogSheetState,
            stringResource(R.string.tickets_assign_step3_assign_update_incomplete_title),
            when (it) {
                is AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess -> stringResource(
                    R.string.tickets_assign_step3_assign_update_incomplete_message,
                    it.contact.firstName, it.contact.lastName
                )

                // Matched without "is", so this case is a single object rather than a class. The
                // when is used as a value and has no else branch, so adding another
                // AssignUpdateIncomplete subtype will not compile until it is handled here.
                AssignUpdateIncomplete.ReassignToOriginalRecipientFailed -> stringResource(
                    R.string.tickets_assign_step3_assign_update_incomplete_unassigned_message
                )
            },
            stringResource(R.string.tickets_assign_step3_assign_update_incomplete_go_back),
            stringResource(R.string.tickets_assign_step3_assign_update_incomplete_edit),
            onDismiss = {
                if (it is AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess) {
                    // The go-back label on the dismiss action sends GoBack only after a successful
                    // reassignment to the original recipient.
                    onEvent.invoke(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.GoBack)
                } else {
                    // After a failed reassignment, the same dismiss action sends CloseEdit
                    // instead.
                    onEvent.invoke(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.CloseEdit)
                }
            },
            onConfirm = if (it is AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess) {
                {
                    // Only built for the success case; the lambda inside the if expression is what
                    // becomes onConfirm.
                    onEvent.invoke(
                        AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.Edit
                    )
                }
            } else {
                // With no confirm handler, the failed case offers only the dismiss path.
                null
            }
        )
    }

    // Drawn after the sheets in source order. It receives the real launchers and the new-contact
    // sheet state, which the previews replace with nulls.
    Step3SectionContent(
        isGroupAdmin = isGroupAdmin,
        assignToDependentEnabled = assignToDependentEnabled,
        viewState,
        onEvent,
        dependantSectionTitle,
        dependantSectionSubtitle,
        defaultSubtitleSelectionSummary,
        notificationAppLauncherForTransferSent,
        notificationAppLauncherForTransferCancelled,
        pickContactLauncher,
        requestPermissionLauncher,
        newContactSheetState
    )

    // Checked after the content, and handled like startTransferFlow. Only the presence of
    // goToManageTickets matters, since its value is not read; the reset event stops
    // toMyTicketsScreen from being called again on later recompositions.
    viewState.goToManageTickets?.let {
        navigator.toMyTicketsScreen()
        onEvent.invoke(AssignSenderEvents.OnResetNavigations)
    }
}

/**
 * Renders the card body from viewState and reports each action through onEvent. The launchers and
 * sheet state are nullable so the previews can run without an activity: a null pick or permission
 * launcher skips the launch, a null newContactSheetState skips NewContact, and a null notification
 * launcher skips that MessageComposer. Exactly one of three branches fills the list, in priority
 * order: assigneeSelection if set, otherwise confirmed, otherwise the plain tickets list.
 */
@Composable
fun Step3SectionContent(
    isGroupAdmin: Boolean,
    assignToDependentEnabled: Boolean,
    viewState: AssignSenderState.Step3,
    onEvent: (AssignSenderEvents) -> Unit,
    dependantSectionTitle: String,
    dependantSectionSubtitle: String,
    defaultSubtitleSelectionSummary: String,
    notificationAppLauncherForTransferSent: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    notificationAppLauncherForTransferCancelled: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    pickContactLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>?,
    newContactSheetState: SheetState?,
) {
    // Read once and used in two places: the READ_CONTACTS permission check and the locale country
    // sent when the user switches manual entry to phone.
    val context = LocalContext.current

    // Container for the whole step. The completion stripe and the padded content column inside it
    // are stacked by the Column below.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 10.dp,
        )
    ) {
        Column {
            // A 6dp full-width stripe at the top edge of the card, shown only when the step is
            // completed and drawn before the padding is applied, so it spans the card's full
            // width.
            if (viewState.isCompleted) {
                Box(
                    modifier = Modifier
                        .height(6.dp)
                        .fillMaxWidth()
                        .background(Color(color = "#19a469".toColorInt()))
                )
            }

            // Fixed header block: the step label, title and explanation texts, followed by the
            // transfer entry row, each separated by 8dp spacers.
            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = stringResource(R.string.tickets_assign_step3),
                    color = Color("#646464".toColorInt()),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.tickets_assign_step3_assign_tickets),
                    color = Color("#121212".toColorInt()),
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.tickets_assign_step3_assign_tickets_msg),
                    color = Color("#646464".toColorInt()),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Entry point for transferring tickets. The click only sends RequestStartTransfer;
                // Step3Section is where startTransferFlow and the transfer warning flags are acted
                // on. Because clickable comes after padding in the modifier chain, touches that
                // land in the 16dp by 12dp padding band around the content do not register as
                // clicks, although the band still shows the rounded background.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color("#f6f6f6".toColorInt()),
                            shape = RoundedCornerShape(3.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .clickable {
                            // Carries no payload; the handler decides from its own state whether a
                            // transfer can start.
                            onEvent(AssignSenderEvents.OnAssignee.RequestStartTransfer)
                        }
                ) {
                    // Leading icon of the row, cropped to its bounds.
                    Image(
                        painter = painterResource(R.drawable.info),
                        contentDescription = "",
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // weight(1f) gives the text all the width left after the two icons and
                    // spacers, which pushes the chevron to the far end of the row.
                    Text(
                        text = stringResource(R.string.tickets_assign_step3_transfer_ticket_sold),
                        modifier = Modifier.weight(1f),
                        color = Color("#121212".toColorInt()),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.chevron),
                        contentDescription = "",
                        contentScale = ContentScale.Crop
                    )
                }
                // Spacing between the fixed header block and whichever ticket branch is chosen
                // below.
                Spacer(Modifier.height(8.dp))

                // Copied into local vals so the when conditions below smart-cast them to non-null
                // inside their branches.
                val assigneeSelection = viewState.assigneeSelection
                val confirmedAssignees = viewState.confirmed

                // Branch order decides what is shown if more than one field is set: a live
                // assigneeSelection hides the confirmed list, and the plain tickets list appears
                // only when both are null.
                when {
                    assigneeSelection != null -> {
                        // With tickets null the loop is skipped, but the contact-source handling
                        // below still runs.
                        assigneeSelection.tickets?.let { tickets ->
                            tickets.forEachIndexed { index, ticketOption ->
                                val showContactSelection = ticketOption.isSelected

                                // Uses == false rather than !, so a null contactSelected gives
                                // false: null == false is false, and so is nonSelectable. It is
                                // true only when a contact is selected, the operation is not an
                                // edit, and the ticket is AVAILABLE.
                                val nonSelectable =
                                    assigneeSelection.contactSelected?.isEditOperation == false
                                            && ticketOption.ticket.status == Ticket.Status.AVAILABLE

                                // Selection wins over nonSelectable. A ticket that is neither
                                // selected nor nonSelectable draws nothing and gets no divider.
                                if (showContactSelection) {
                                    Spacer(modifier = Modifier.height(8.dp))
                                    // Only the selected ticket gets the full assignee editor.
                                    // isGroupAdmin and the dependant strings reach the UI only
                                    // through this call.
                                    AssigneeSelection(
                                        isGroupAdmin,
                                        assignToDependentEnabled,
                                        ticketOption.ticket,
                                        assigneeSelection.selectContact,
                                        assigneeSelection.contactSelected,
                                        onEvent,
                                        dependantSectionTitle,
                                        dependantSectionSubtitle
                                    )
                                } else if (nonSelectable) {
                                    // Drawn as a read-only ticket row, preceded by the same 8dp
                                    // spacer as the editor.
                                    Spacer(modifier = Modifier.height(8.dp))
                                    TicketNonSelectable(ticketOption.ticket)
                                }
                                // A divider follows a drawn ticket unless it sits at the last
                                // index of the list. For three tickets, size - 1 is 2, so drawn
                                // tickets at index 0 and 1 get a divider and the one at index 2
                                // does not.
                                if ((showContactSelection || nonSelectable) && index < tickets.size - 1) {
                                    // 8dp of padding above and below keeps the rule clear of the
                                    // rows on both sides.
                                    Divider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 8.dp, bottom = 8.dp),
                                        color = Color("#d6d6d6".toColorInt())
                                    )
                                }
                            }
                        }

                        // A null selectContact makes the source null, which falls to the empty
                        // null branch, so nothing extra is drawn. Native covers picking from
                        // device contacts, while Mail and Phone share the manual-entry sheet.
                        when (val selectContactSource =
                            assigneeSelection.selectContact?.source) {
                            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Native -> {

                                // The launch is done during composition whenever showContactPicker
                                // is true in the state being drawn.
                                if (selectContactSource.showContactPicker) {
                                    // Compares the result of PermissionChecker with
                                    // PackageManager.PERMISSION_GRANTED; any other result takes
                                    // the request path.
                                    val permissionCheckResult: Int =
                                        PermissionChecker.checkSelfPermission(
                                            context,
                                            Manifest.permission.READ_CONTACTS
                                        )

                                    // When permission is already held, the picker opens directly.
                                    // Otherwise the system prompt is shown, and the permission
                                    // launcher's callback opens the picker if access is granted.
                                    if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
                                        // ACTION_PICK on the Contacts content URI asks the system
                                        // to show its contact list and return the chosen contact's
                                        // Uri to pickContactLauncher.
                                        val intent = Intent(
                                            Intent.ACTION_PICK,
                                            ContactsContract.Contacts.CONTENT_URI
                                        )
                                        // With a null launcher, as in the previews, the safe call
                                        // skips the launch.
                                        pickContactLauncher?.launch(intent)
                                    } else {
                                        // Permission has not been granted, request permission
                                        requestPermissionLauncher?.launch(Manifest.permission.READ_CONTACTS)
                                    }
                                }

                                // Shown once the contact details requested through
                                // RequestContactDetails are in the state. A selection sends the
                                // chosen mail together with assignToDependentEnabled; dismissal
                                // sends AddFromMyContacts.Dismiss.
                                selectContactSource.contactDetails?.let {
                                    ContactSelectionDialog(
                                        it,
                                        onSelectContact = { mail ->
                                            onEvent.invoke(
                                                AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.SelectContact(
                                                    mail,
                                                    assignToDependentEnabled
                                                )
                                            )
                                        },
                                        onDismiss = {
                                            onEvent.invoke(
                                                AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Dismiss
                                            )
                                        }
                                    )
                                }
                            }

                            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail,
                            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone -> {
                                // Drawn only when a sheet state was provided, so the previews
                                // never show it. The same NewContact sheet handles both Mail and
                                // Phone sources, and the source tells it which form applies.
                                newContactSheetState?.let {
                                    NewContact(
                                        it,
                                        selectContactSource,
                                        onChangeManualContactType = { option ->
                                            when (option) {
                                                // Switching to mail sends UseMail with no extra
                                                // data.
                                                Contact.Type.MAIL -> onEvent(
                                                    AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UseMail
                                                )

                                                // Switching to phone sends the country of the
                                                // current configuration's locale as the starting
                                                // country code; a device set to en_US, for example,
                                                // sends US.
                                                Contact.Type.PHONE -> {
                                                    val countryCode =
                                                        context.resources.configuration.locale.country
                                                    onEvent(
                                                        AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UsePhone(
                                                            countryCode
                                                        )
                                                    )
                                                }
                                            }
                                        },
                                        onCancel = {
                                            onEvent(
                                                AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Cancel
                                            )
                                        },
                                        onConfirm = { contact ->
                                            onEvent(
                                                AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(
                                                    contact,
                                                    assignToDependentEnabled
                                                )
                                            )
                                        },
                                        countriesSelectorParams = when (selectContactSource) {
                                            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone -> {
                                                // Country selector parameters exist only for a Phone
                                                // source whose defaultCountry and countryOptions are
                                                // both non-null; in any other case, including Mail,
                                                // null is passed. The three lambdas go positionally
                                                // to CountriesSelectorParams, in this order: open,
                                                // select and dismiss.
                                                selectContactSource.defaultCountry?.let { defaultCountryCode ->
                                                    selectContactSource.countryOptions?.let { countryOptions ->
                                                        CountriesSelectorParams(
                                                            defaultCountryCode,
                                                            countryOptions,
                                                            selectContactSource.isCountrySelectorOpened,
                                                            {
                                                                // Opening the selector sends the current default
                                                                // country with the event.
                                                                onEvent.invoke(
                                                                    AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.OpenCountrySelector(
                                                                        defaultCountryCode
                                                                    ),
                                                                )
                                                            },
                                                            {
                                                                // Here it is the lambda's own parameter, the country
                                                                // option that was picked, and it is forwarded
                                                                // unchanged.
                                                                onEvent.invoke(
                                                                    AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.SelectCountryOption(
                                                                        it
                                                                    ),
                                                                )
                                                            },
                                                            {
                                                                // Closing the selector carries no data.
                                                                onEvent.invoke(
                                                                    AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.DismissCountrySelector,
                                                                )
                                                            }
                                                        )
                                                    }
                                                }
                                            }

                                            else -> null
                                        },
                                    )
                                }
                            }

                            // Nothing to draw when no contact source is active.
                            null -> {}
                        }
                    }

                    // Reached only when assigneeSelection is null and a confirmed state exists.
                    confirmedAssignees != null -> {
                        // Keeps a ticket if it has an assignee or is still AVAILABLE. A ticket
                        // with no assignee and any other status is dropped, so it neither shows
                        // nor counts toward the dividers.
                        val filteredTickets = confirmedAssignees.tickets.filter {
                            it.assignee != null || it.ticket.status == Ticket.Status.AVAILABLE
                        }
                        // Runs when the filter removes every ticket, as well as when the confirmed
                        // list is empty to begin with.
                        if (filteredTickets.isEmpty()) {
                            NoTicketsAvailable()
                        } else {
                            // Each kept ticket gets an 8dp spacer, then either its assignee card
                            // or an assign button.
                            filteredTickets.forEachIndexed { index, confirmedTicket ->
                                Spacer(modifier = Modifier.height(8.dp))

                                // Reset sends Delete with the assignee's contact and selected
                                // ticket, while edit sends Edit with the contact only. A ticket
                                // without an assignee falls to the run block and shows the assign
                                // button.
                                confirmedTicket.assignee?.let { assignee ->
                                    ConfirmedAssignee(
                                        assignee,
                                        onResetCallback = {
                                            onEvent.invoke(
                                                AssignSenderEvents.OnAssignee.Confirmed.Delete(
                                                    assignee.contact, assignee.selectedTicket
                                                )
                                            )
                                        },
                                        onEditCallback = {
                                            onEvent.invoke(
                                                AssignSenderEvents.OnAssignee.Confirmed.Edit(
                                                    assignee.contact
                                                )
                                            )
                                        },
                                        defaultSubtitleSelectionSummary
                                    )
                                } ?: run {
                                    // The assign button sends SelectTicket.Assign with the value
                                    // the callback supplies, the same event used by the plain
                                    // ticket list at the end of this function.
                                    TicketSelectable(
                                        confirmedTicket.ticket,
                                        stringResource(R.string.tickets_assign_step3_assign_this_ticket),
                                        onAssignTicket = {
                                            onEvent.invoke(
                                                AssignSenderEvents.OnAssignee.SelectTicket.Assign(
                                                    it
                                                )
                                            )
                                        }
                                    )
                                }
                                // A divider goes between kept tickets and never after the last
                                // one: with two kept tickets, only index 0 gets one. Its 16dp top
                                // padding is larger than the 8dp used in the selection list.
                                if (index < filteredTickets.size - 1) {
                                    Divider(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 16.dp, bottom = 8.dp),
                                        color = Color("#d6d6d6".toColorInt())
                                    )
                                }
                            }
                        }


                        // Rendering is gated on the launcher being non-null, so previews never
                        // show the composer. toastText and composerMessage may each be null when the
                        // notification carries other variants.
                        confirmedAssignees.transferSentNotification?.let { transferSentNotification ->
                            if (notificationAppLauncherForTransferSent != null) {
                                // Only the TransferSent toast produces text; any other toast
                                // variant leaves toastText null.
                                val toastText = when (val toastMessage = transferSentNotification.toastMessage) {
                                    is AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent -> {
                                        // Only the TransferSent toast reaches this point.
                                        // NewAssign formats the contact message with two
                                        // arguments: a label chosen by contact type and the
                                        // contact name. A null type takes the default-value
                                        // string, MAIL takes the email string, and PHONE gets a
                                        // blank label.
                                        when (val message = toastMessage.message) {
                                            is GetTransferSentMessageUseCase.TransferSentMessage.NewAssign -> {
                                                stringResource(
                                                    R.string.tickets_assign_contact_message,
                                                    (when (message.contactType) {
                                                        null -> {
                                                            (stringResource(R.string.tickets_assign_default_value))
                                                        }

                                                        Contact.Type.MAIL -> stringResource(R.string.tickets_assign_email)
                                                        Contact.Type.PHONE -> ""
                                                    }),
                                                    message.contactName,
                                                )
                                            }

                                            is GetTransferSentMessageUseCase.TransferSentMessage.UpdatedAssign -> {
                                                // UpdatedAssign uses a fixed string with no format
                                                // arguments.
                                                stringResource(R.string.tickets_assign_step3_tickets_updated)
                                            }
                                        }
                                    }

                                    else -> null
                                }

                                // The same contact value is handed to MessageComposer together
                                // with the composed text.
                                val contact = transferSentNotification.contact
                                // Builds the mail or SMS body. Only TicketsAccepted yields a
                                // message, and any other variant gives null. For both assign
                                // kinds, a customSmsMessage is used verbatim unless it is null or
                                // blank; a value of only spaces counts as blank, so the generated
                                // text is used instead.
                                val composerMessage =
                                    when (val message =
                                        transferSentNotification.mailOrSmsMessage) {
                                        is AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted -> {
                                            when (val acceptedTicketsMessage = message.message) {
                                                is GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage.NewAssign -> {
                                                    // When no usable custom text exists, the NewAssign
                                                    // body joins two resources with a single space: the
                                                    // transfer message (ticket count and event name)
                                                    // followed by the accept message with the url.
                                                    if (acceptedTicketsMessage.customSmsMessage.isNullOrBlank()) {
                                                        stringResource(
                                                            R.string.tickets_assign_ticket_transfer_message,
                                                            acceptedTicketsMessage.ticketsTransferredCount,
                                                            acceptedTicketsMessage.eventName,
                                                        )
                                                            .plus(" ")
                                                            .plus(
                                                                stringResource(
                                                                    R.string.tickets_assign_accept_assignment_message,
                                                                    acceptedTicketsMessage.url
                                                                )
                                                            )
                                                    } else {
                                                        // Non-null here because isNullOrBlank returned false
                                                        // on the branch above.
                                                        acceptedTicketsMessage.customSmsMessage
                                                    }
                                                }

                                                is GetAcceptTicketsMessageUseCase.AcceptedTicketsMessage.UpdatedAssign -> {
                                                    // The UpdatedAssign default body is a single
                                                    // resource formatted with the event name and the
                                                    // url, with no ticket count.
                                                    if (acceptedTicketsMessage.customSmsMessage.isNullOrBlank()) {
                                                        stringResource(
                                                            R.string.tickets_assign_step3_tickets_updated_assign,
                                                            acceptedTicketsMessage.eventName,
                                                            acceptedTicketsMessage.url,
                                                        )
                                                    } else {
                                                        // As with NewAssign, a custom message that is not
                                                        // blank replaces the generated text entirely.
                                                        acceptedTicketsMessage.customSmsMessage
                                                    }
                                                }
                                            }
                                        }

                                        else -> {
                                            // With a null body, MessageComposer receives only the
                                            // toast text and the contact.
                                            null
                                        }
                                    }
                                // The second argument is a positional callback that wraps any text
                                // it receives in ShowSnackMessage. After the toast,
                                // NotificationSent is sent; after the intent chooser,
                                // MessageComposerClosed is sent, the same event the transfer-sent
                                // launcher emits.
                                MessageComposer(
                                    toastText,
                                    {
                                        // Passes along whatever text MessageComposer supplies;
                                        // nothing is formatted here.
                                        onEvent.invoke(
                                            AssignSenderEvents.ShowSnackMessage(
                                                it
                                            )
                                        )
                                    },
                                    onToastDisplayedCallback = {
                                        onEvent.invoke(
                                            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.NotificationSent
                                        )
                                    },
                                    onIntentChooserDisplayedCallback = {
                                        onEvent.invoke(
                                            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosed
                                        )
                                    },
                                    contact,
                                    composerMessage
                                )
                            }
                        }

                        // Cancellation counterpart of the block above, with its own launcher gate,
                        // its own toast and body, and its own completion events. Both blocks can
                        // run in the same composition if both notifications are set.
                        confirmedAssignees.transferCancelledNotification?.let { transferCancelledNotification ->
                            if (notificationAppLauncherForTransferCancelled != null) {

                                // Only the TransferCancelled toast gives text; other variants
                                // leave toastText null.
                                val toastText = when (transferCancelledNotification.toastMessage) {
                                    is AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferCancelled -> {
                                        // Fixed cancellation toast with no format arguments.
                                        stringResource(R.string.tickets_assign_assignment_cancelled)
                                    }

                                    else -> null
                                }
                                // Read the same way as in the transfer-sent block and passed to
                                // MessageComposer.
                                val contact = transferCancelledNotification.contact
                                val composerMessage =
                                    when (val message =
                                        transferCancelledNotification.mailOrSmsMessage) {
                                        is AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsCancelled -> {
                                            // The cancellation body is formatted from the nested
                                            // message's ticket count and event name, and there is
                                            // no custom-text override on this path.
                                            stringResource(
                                                R.string.tickets_assign_ticket_cancellation_message,
                                                message.message.ticketsTransferredCount,
                                                message.message.eventName,
                                            )
                                        }

                                        else -> {
                                            // Any other body variant leaves the composer without
                                            // message text.
                                            null
                                        }
                                    }
                                // Same wiring as the transfer-sent composer, except that the toast
                                // callback sends TransferCancelledNotified and the chooser
                                // callback sends MessageComposerClosedForTransferCancelled, which
                                // matches the cancellation launcher's result event.
                                MessageComposer(
                                    toastText,
                                    {
                                        // Same snack forwarding as in the transfer-sent composer.
                                        onEvent.invoke(
                                            AssignSenderEvents.ShowSnackMessage(
                                                it
                                            )
                                        )
                                    },
                                    onToastDisplayedCallback = {
                                        onEvent.invoke(
                                            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.TransferCancelledNotified
                                        )
                                    },
                                    onIntentChooserDisplayedCallback = {
                                        onEvent.invoke(
                                            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosedForTransferCancelled
                                        )
                                    },
                                    contact,
                                    composerMessage
                                )
                            }
                        }
                    }

                    else -> {
                        // Fallback list when neither a selection nor a confirmed state exists. A
                        // null or empty tickets list shows NoTicketsAvailable. A non-empty list is
                        // filtered to AVAILABLE tickets with no fallback, so two tickets that are
                        // both not AVAILABLE leave the area below the transfer row empty.
                        viewState.tickets?.let { tickets ->
                            if (tickets.isNotEmpty()) {
                                // Each AVAILABLE ticket gets an 8dp spacer and an assign button,
                                // with no dividers between them, unlike the other two branches.
                                tickets.filter { it.status == Ticket.Status.AVAILABLE }
                                    .forEach { ticket ->
                                        Spacer(modifier = Modifier.height(8.dp))
                                        // Sends the same SelectTicket.Assign event as the assign
                                        // button in the confirmed branch.
                                        TicketSelectable(
                                            ticket,
                                            stringResource(R.string.tickets_assign_step3_assign_this_ticket),
                                            onAssignTicket = {
                                                onEvent.invoke(
                                                    AssignSenderEvents.OnAssignee.SelectTicket.Assign(
                                                        it
                                                    )
                                                )
                                            }
                                        )
                                    }
                            } else {
                                // Shown for an empty list; the null case below shows the same
                                // view.
                                NoTicketsAvailable()
                            }
                        } ?: run {
                            // Shown when viewState.tickets is null.
                            NoTicketsAvailable()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Empty tickets list with no selection or confirmed state: rendering goes through the fallback
 * branch, and the isNotEmpty check sends it to NoTicketsAvailable.
 */
@Preview(showBackground = true)
@Composable
fun Step3SectionContentNoTicketsPreview() {
    // Every launcher and the sheet state are null in the previews, so no picker launch, no
    // NewContact sheet and no MessageComposer can appear.
    Step3SectionContent(
        isGroupAdmin = false,
        assignToDependentEnabled = true,
        viewState = AssignSenderState.Step3(
            tickets = emptyList()
        ),
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        notificationAppLauncherForTransferSent = null,
        notificationAppLauncherForTransferCancelled = null,
        pickContactLauncher = null,
        requestPermissionLauncher = null,
        newContactSheetState = null
    )
}

/**
 * Two AVAILABLE tickets in the fallback branch, giving two assign buttons separated only by
 * spacers.
 */
@Preview(showBackground = true)
@Composable
fun Step3SectionContentAvailableTicketsPreview() {
    // Both tickets pass the AVAILABLE filter, so neither is hidden.
    Step3SectionContent(
        isGroupAdmin = false,
        assignToDependentEnabled = true,
        viewState = AssignSenderState.Step3(
            tickets = listOf(
                Ticket(
                    id = "1",
                    eventName = "Section 101, Row 5, Seat 12",
                    status = Ticket.Status.AVAILABLE,
                    originalStatus = Ticket.Status.AVAILABLE,
                ),
                Ticket(
                    id = "2",
                    eventName = "Section 101, Row 5, Seat 13",
                    status = Ticket.Status.AVAILABLE,
                    originalStatus = Ticket.Status.AVAILABLE,
                )
            )
        ),
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        notificationAppLauncherForTransferSent = null,
        notificationAppLauncherForTransferCancelled = null,
        pickContactLauncher = null,
        requestPermissionLauncher = null,
        newContactSheetState = null
    )
}

/**
 * isCompleted is true, so the completion stripe is drawn above the usual single assign button.
 */
@Preview(showBackground = true)
@Composable
fun Step3SectionContentCompletedPreview() {
    // The stripe depends only on isCompleted and not on which branch draws the list.
    Step3SectionContent(
        isGroupAdmin = false,
        assignToDependentEnabled = true,
        viewState = AssignSenderState.Step3(
            isCompleted = true,
            tickets = listOf(
                Ticket(
                    id = "1",
                    eventName = "Section 101, Row 5, Seat 12",
                    status = Ticket.Status.AVAILABLE,
                    originalStatus = Ticket.Status.AVAILABLE,
                )
            )
        ),
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        notificationAppLauncherForTransferSent = null,
        notificationAppLauncherForTransferCancelled = null,
        pickContactLauncher = null,
        requestPermissionLauncher = null,
        newContactSheetState = null
    )
}

/**
 * One confirmed ticket that has an assignee: the confirmed branch draws a single ConfirmedAssignee
 * and no divider, since index 0 is also the last index.
 */
@Preview(showBackground = true)
@Composable
fun Step3SectionContentConfirmedSinglePreview() {
    // The ticket has an assignee, so it passes the filter regardless of status.
    Step3SectionContent(
        isGroupAdmin = false,
        assignToDependentEnabled = true,
        viewState = AssignSenderState.Step3(
            confirmed = AssignSenderState.Step3.Confirmed(
                tickets = listOf(
                    AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                        ticket = Ticket(
                            id = "1",
                            eventName = "Section 101, Row 5, Seat 12",
                            status = Ticket.Status.AVAILABLE,
                            originalStatus = Ticket.Status.AVAILABLE,
                        ),
                        assignee = AssignSenderState.Step3.Confirmed.Assignee(
                            contact = Contact(
                                firstName = "John",
                                lastName = "Doe",
                                info = "+1234567890",
                                type = Contact.Type.PHONE
                            ),
                            selectedTicket = Ticket(
                                id = "1",
                                eventName = "Section 101, Row 5, Seat 12",
                                status = Ticket.Status.AVAILABLE,
                                originalStatus = Ticket.Status.AVAILABLE,
                            ),
                            dependantTickets = emptyList()
                        )
                    )
                )
            )
        ),
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        notificationAppLauncherForTransferSent = null,
        notificationAppLauncherForTransferCancelled = null,
        pickContactLauncher = null,
        requestPermissionLauncher = null,
        newContactSheetState = null
    )
}

/**
 * Mixed confirmed list: the first ticket has an assignee and the second is AVAILABLE without one,
 * so an assignee card and an assign button are drawn with one divider between them.
 */
@Preview(showBackground = true)
@Composable
fun Step3SectionContentConfirmedMixedPreview() {
    // The second ticket passes the filter only because its status is AVAILABLE, since its assignee
    // is null.
    Step3SectionContent(
        isGroupAdmin = false,
        assignToDependentEnabled = true,
        viewState = AssignSenderState.Step3(
            confirmed = AssignSenderState.Step3.Confirmed(
                tickets = listOf(
                    AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                        ticket = Ticket(
                            id = "1",
                            eventName = "Section 101, Row 5, Seat 12",
                            status = Ticket.Status.AVAILABLE,
                            originalStatus = Ticket.Status.AVAILABLE,
                        ),
                        assignee = AssignSenderState.Step3.Confirmed.Assignee(
                            contact = Contact(
                                firstName = "John",
                                lastName = "Doe",
                                info = "+1234567890",
                                type = Contact.Type.PHONE
                            ),
                            selectedTicket = Ticket(
                                id = "1",
                                eventName = "Section 101, Row 5, Seat 12",
                                status = Ticket.Status.AVAILABLE,
                                originalStatus = Ticket.Status.AVAILABLE,
                            ),
                            dependantTickets = emptyList()
                        )
                    ),
                    AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                        ticket = Ticket(
                            id = "2",
                            eventName = "Section 101, Row 5, Seat 13",
                            status = Ticket.Status.AVAILABLE,
                            originalStatus = Ticket.Status.AVAILABLE,
                        ),
                        assignee = null
                    )
                )
            )
        ),
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        notificationAppLauncherForTransferSent = null,
        notificationAppLauncherForTransferCancelled = null,
        pickContactLauncher = null,
        requestPermissionLauncher = null,
        newContactSheetState = null
    )
}

/**
 * Same layout as the single confirmed preview, but with a MAIL contact, so ConfirmedAssignee
 * receives a mail-type contact.
 */
@Preview(showBackground = true)
@Composable
fun Step3SectionContentConfirmedEmailPreview() {
    // Only the contact type and info differ from the single confirmed preview.
    Step3SectionContent(
        isGroupAdmin = false,
        assignToDependentEnabled = true,
        viewState = AssignSenderState.Step3(
            confirmed = AssignSenderState.Step3.Confirmed(
                tickets = listOf(
                    AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                        ticket = Ticket(
                            id = "1",
                            eventName = "Section 101, Row 5, Seat 12",
                            status = Ticket.Status.AVAILABLE,
                            originalStatus = Ticket.Status.AVAILABLE,
                        ),
                        assignee = AssignSenderState.Step3.Confirmed.Assignee(
                            contact = Contact(
                                firstName = "Jane",
                                lastName = "Smith",
                                info = "jane.smith@example.com",
                                type = Contact.Type.MAIL
                            ),
                            selectedTicket = Ticket(
                                id = "1",
                                eventName = "Section 101, Row 5, Seat 12",
                                status = Ticket.Status.AVAILABLE,
                                originalStatus = Ticket.Status.AVAILABLE,
                            ),
                            dependantTickets = emptyList()
                        )
                    )
                )
            )
        ),
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        notificationAppLauncherForTransferSent = null,
        notificationAppLauncherForTransferCancelled = null,
        pickContactLauncher = null,
        requestPermissionLauncher = null,
        newContactSheetState = null
    )
}

/**
 * An assignee with two dependant tickets. Only ConfirmedAssignee receives the dependant list; the
 * filter and the divider count are based on the outer ticket alone.
 */
@Preview(showBackground = true)
@Composable
fun Step3SectionContentConfirmedWithDependantsPreview() {
    // One confirmed entry with an assignee, so no divider is drawn even though three tickets are
    // listed in total.
    Step3SectionContent(
        isGroupAdmin = false,
        assignToDependentEnabled = true,
        viewState = AssignSenderState.Step3(
            confirmed = AssignSenderState.Step3.Confirmed(
                tickets = listOf(
                    AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                        ticket = Ticket(
                            id = "1",
                            eventName = "Section 101, Row 5, Seat 12",
                            status = Ticket.Status.AVAILABLE,
                            originalStatus = Ticket.Status.AVAILABLE,
                        ),
                        assignee = AssignSenderState.Step3.Confirmed.Assignee(
                            contact = Contact(
                                firstName = "John",
                                lastName = "Doe",
                                info = "+1234567890",
                                type = Contact.Type.PHONE
                            ),
                            selectedTicket = Ticket(
                                id = "1",
                                eventName = "Section 101, Row 5, Seat 12",
                                status = Ticket.Status.AVAILABLE,
                                originalStatus = Ticket.Status.AVAILABLE,
                            ),
                            dependantTickets = listOf(
                                Ticket(
                                    id = "2",
                                    eventName = "Section 101, Row 5, Seat 13",
                                    status = Ticket.Status.AVAILABLE,
                                    originalStatus = Ticket.Status.AVAILABLE,
                                ),
                                Ticket(
                                    id = "3",
                                    eventName = "Section 101, Row 5, Seat 14",
                                    status = Ticket.Status.AVAILABLE,
                                    originalStatus = Ticket.Status.AVAILABLE,
                                )
                            )
                        )
                    )
                )
            )
        ),
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "3 tickets selected",
        notificationAppLauncherForTransferSent = null,
        notificationAppLauncherForTransferCancelled = null,
        pickContactLauncher = null,
        requestPermissionLauncher = null,
        newContactSheetState = null
    )
}

/**
 * Completed stripe plus two assigned tickets, one PHONE and one MAIL, with a divider between them
 * and no assign button.
 */
@Preview(showBackground = true)
@Composable
fun Step3SectionContentAllAssignedPreview() {
    // Both entries have assignees, so both pass the filter and render as ConfirmedAssignee.
    Step3SectionContent(
        isGroupAdmin = false,
        assignToDependentEnabled = true,
        viewState = AssignSenderState.Step3(
            isCompleted = true,
            confirmed = AssignSenderState.Step3.Confirmed(
                tickets = listOf(
                    AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                        ticket = Ticket(
                            id = "1",
                            eventName = "Section 101, Row 5, Seat 12",
                            status = Ticket.Status.AVAILABLE,
                            originalStatus = Ticket.Status.AVAILABLE,
                        ),
                        assignee = AssignSenderState.Step3.Confirmed.Assignee(
                            contact = Contact(
                                firstName = "John",
                                lastName = "Doe",
                                info = "+1234567890",
                                type = Contact.Type.PHONE
                            ),
                            selectedTicket = Ticket(
                                id = "1",
                                eventName = "Section 101, Row 5, Seat 12",
                                status = Ticket.Status.AVAILABLE,
                                originalStatus = Ticket.Status.AVAILABLE,
                            ),
                            dependantTickets = emptyList()
                        )
                    ),
                    AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                        ticket = Ticket(
                            id = "2",
                            eventName = "Section 101, Row 5, Seat 13",
                            status = Ticket.Status.AVAILABLE,
                            originalStatus = Ticket.Status.AVAILABLE,
                        ),
                        assignee = AssignSenderState.Step3.Confirmed.Assignee(
                            contact = Contact(
                                firstName = "Jane",
                                lastName = "Smith",
                                info = "jane.smith@example.com",
                                type = Contact.Type.MAIL
                            ),
                            selectedTicket = Ticket(
                                id = "2",
                                eventName = "Section 101, Row 5, Seat 13",
                                status = Ticket.Status.AVAILABLE,
                                originalStatus = Ticket.Status.AVAILABLE,
                            ),
                            dependantTickets = emptyList()
                        )
                    )
                )
            )
        ),
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        notificationAppLauncherForTransferSent = null,
        notificationAppLauncherForTransferCancelled = null,
        pickContactLauncher = null,
        requestPermissionLauncher = null,
        newContactSheetState = null
    )
}

/**
 * isGroupAdmin reaches only AssigneeSelection. This state has no assigneeSelection, so the card
 * comes from the fallback ticket list and looks the same as with the flag off.
 */
@Preview(showBackground = true)
@Composable
fun Step3SectionContentGroupAdminPreview() {
    // Same single AVAILABLE ticket as the completed preview, but without isCompleted, so no stripe
    // is drawn.
    Step3SectionContent(
        isGroupAdmin = true,
        assignToDependentEnabled = true,
        viewState = AssignSenderState.Step3(
            tickets = listOf(
                Ticket(
                    id = "1",
                    eventName = "Section 101, Row 5, Seat 12",
                    status = Ticket.Status.AVAILABLE,
                    originalStatus = Ticket.Status.AVAILABLE,
                )
            )
        ),
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        notificationAppLauncherForTransferSent = null,
        notificationAppLauncherForTransferCancelled = null,
        pickContactLauncher = null,
        requestPermissionLauncher = null,
        newContactSheetState = null
    )
}

/**
 * assignToDependentEnabled is read only in the assignee-selection branch (AssigneeSelection, the
 * contact dialog and manual Confirm), none of which this state reaches, so the card renders like
 * the plain single-ticket list.
 */
@Preview(showBackground = true)
@Composable
fun Step3SectionContentDependentDisabledPreview() {
    // One AVAILABLE ticket with no selection or confirmed state, drawn through the fallback
    // branch.
    Step3SectionContent(
        isGroupAdmin = false,
        assignToDependentEnabled = false,
        viewState = AssignSenderState.Step3(
            tickets = listOf(
                Ticket(
                    id = "1",
                    eventName = "Section 101, Row 5, Seat 12",
                    status = Ticket.Status.AVAILABLE,
                    originalStatus = Ticket.Status.AVAILABLE,
                )
            )
        ),
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        notificationAppLauncherForTransferSent = null,
        notificationAppLauncherForTransferCancelled = null,
        pickContactLauncher = null,
        requestPermissionLauncher = null,
        newContactSheetState = null
    )
}
