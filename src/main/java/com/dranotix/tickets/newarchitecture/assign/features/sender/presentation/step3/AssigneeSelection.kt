/*
 * Draws one card for step 3 of the assignment flow. The card has a header with the ticket's title
 * and status, then either the ways to pick a contact or the contact already chosen with its
 * follow-up actions. The composable keeps no state of its own. It reads the two nullable step-3
 * state objects and reports every user action through onEvent as an AssignSenderEvents value, so
 * whatever handles those events decides what the card shows next. The picker appears only while
 * selectContact is non-null and contactSelected is null. Once a contact is chosen, the card shows
 * that contact plus either the dependant-ticket section or a lone cancel button, with the two
 * private helpers below supplying their button text.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSection
import java.util.Locale
import androidx.compose.foundation.layout.RowScope
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * Which of the two nullable state parameters is non-null selects the lower body. If both are null,
 * only the header is drawn. dependantSectionTitle and dependantSectionSubtitle are used only when
 * the dependant section is shown.
 */
@Composable
fun AssigneeSelection(
    isGroupAdmin: Boolean,
    assignToDependentEnabled: Boolean,
    ticket: Ticket,
    selectContact: AssignSenderState.Step3.AssigneeSelection.SelectContact?,
    contactSelected: AssignSenderState.Step3.AssigneeSelection.ContactSelected?,
    onEvent: (AssignSenderEvents) -> Unit,
    dependantSectionTitle: String,
    dependantSectionSubtitle: String
) {
    // This is the country part of the current configuration's locale. It is read on each
    // composition and sent only with the manual-entry click event.
    val locale = LocalConfiguration.current.locale.country


    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        border = BorderStroke(1.dp, color = Color(AndroidColor.parseColor("#d6d6d6"))),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                    )
            ) {
                // The three refs form a chain: title sits above status, and the icon spans the
                // height of both lines.
                val (image, title, status) = createRefs()

                Image(
                    painter = painterResource(
                        id = if (contactSelected?.isEditOperation == true) {
                            R.drawable.ic_circle_green_checkmark
                        } else {
                            R.drawable.ticket
                        },
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .constrainAs(image) {
                            // Linking to the title's top and the status's bottom centres the 20dp
                            // icon vertically across both text lines rather than the first line
                            // only.
                            top.linkTo(title.top)
                            bottom.linkTo(status.bottom)

                            start.linkTo(parent.start)
                        }
                        .size(20.dp),
                    contentScale = ContentScale.FillHeight,
                )

                Text(
                    modifier = Modifier
                        .constrainAs(title) {
                            start.linkTo(image.end, 4.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(status.top)

                            end.linkTo(parent.end)

                            // fillToConstraints gives the title the width between the icon's end
                            // plus 4dp and the parent's end, so a long title wraps inside the card
                            // instead of pushing past it.
                            width = Dimension.fillToConstraints
                        },
                    text = ticket.title,
                    color = Color(AndroidColor.parseColor("#121212")),
                    style = MaterialTheme.typography.titleSmall,
                )

                // In an edit, the header shows the pending label, uppercased with the default
                // locale, instead of the ticket's own status. Otherwise the status's name is shown
                // unchanged.
                val statusValue = if (contactSelected?.isEditOperation == true) {
                    stringResource(
                        id = R.string.tickets_assign_status_pending,
                    ).uppercase(Locale.getDefault())
                } else {
                    ticket.status.name
                }

                Text(
                    modifier = Modifier
                        .constrainAs(status) {
                            // Starting at title.start indents the status past the icon by the same
                            // 4dp as the title.
                            start.linkTo(title.start)
                            top.linkTo(title.bottom)
                            bottom.linkTo(parent.bottom)

                            end.linkTo(parent.end)

                            width = Dimension.fillToConstraints
                        },
                    text = statusValue,
                    color = Color(AndroidColor.parseColor("#646464")),
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // takeIf turns the picker off as soon as a contact is selected, so the picker and the
            // selected-contact block are never drawn together.
            selectContact
                ?.takeIf {
                    contactSelected == null
                }?.let {
                    // The handlers are passed by position in this order: add from my contacts,
                    // enter manually, recent contacts list, select a recent contact, and, as the
                    // trailing lambda, cancel.
                    ContactSelection(
                        {
                            onEvent(
                                AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Click
                            )
                        },
                        {
                            onEvent(
                                AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Click(locale!!)
                            )
                        },
                        it.recentContacts,
                        {
                            // Here it is the recent contact that was tapped, which shadows the
                            // outer selectContact state. The ticket and the dependant flag are
                            // sent along with it.
                            onEvent(
                                AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.FromRecent.Select(
                                    ticket, it, assignToDependentEnabled
                                )
                            )
                        },
                    ) {
                        // Cancelling the picker sends the ticket, so the handler knows which
                        // ticket's selection is being dropped.
                        onEvent(
                            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.Cancel(ticket)
                        )
                    }
                }

            // Inside this block, it is the ContactSelected state. The nested lambdas below that
            // declare their own parameter (dependentTickets, dependents, isVisible) still read
            // contact and flags from this outer it.
            contactSelected?.let {
                Column(
                    modifier = Modifier.padding(
                        start = 12.dp,
                        end = 12.dp,
                        bottom = 12.dp,
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Tapping the contact does nothing. Only unselecting raises an event, and that
                    // event carries the ticket.
                    Contact(
                        it.contact,
                        onClick = {},
                        onUnselect = {
                            onEvent(
                                AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.UnselectContact(
                                    ticket
                                )
                            )
                        },
                    )

                    // The divider separates the contact from whichever action area follows it.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 16.dp,
                                bottom = 8.dp,
                            ),
                        color = Color(AndroidColor.parseColor("#d6d6d6")),
                    )

                    // The check is for null only. An empty dependantTickets list with the flag on
                    // still shows DependantSection. A null list, or the flag off, falls back to
                    // the plain cancel button.
                    if (
                        it.dependantTickets != null
                        && assignToDependentEnabled
                    ) {
                        DependantSection(
                            modifier = Modifier,
                            text = dependantSectionTitle,
                            subtitle = dependantSectionSubtitle,
                            confirmButtonText = confirmButtonText(
                                isEditOperation = it.isEditOperation,
                                isPhoneContact = it.contact.type == Contact.Type.PHONE,
                            ),
                            confirmButtonEnabled = it.isConfirmButtonEnabled,
                            isEditOperation = it.isEditOperation,
                            onSelectedTicketsChanged = { dependentTickets ->
                                onEvent(
                                    AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SelectedDependantTicketsChanged(
                                        contact = it.contact,
                                        dependantTickets = dependentTickets,
                                    )
                                )
                            },
                            availableDependantTickets = it.dependantTickets,
                            selectedTickets = it.preselectedTickets,
                            onCancelTicketSelection = {
                                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Cancel(ticket))
                            },
                            onConfirm = { dependents ->
                                if (it.isEditOperation) {
                                    // An edit reports both the previous selection
                                    // (preselectedTickets) and the newly confirmed dependants,
                                    // together with isGroupAdmin.
                                    onEvent(
                                        AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit(
                                            isGroupAdmin = isGroupAdmin,
                                            contact = it.contact,
                                            previousDependants = it.preselectedTickets,
                                            dependantTickets = dependents,
                                        )
                                    )
                                } else {
                                    // A new assignment reports the ticket instead of a previous
                                    // selection. isGroupAdmin is not sent on this path.
                                    onEvent(
                                        AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm(
                                            contact = it.contact,
                                            ticket = ticket,
                                            dependantTickets = dependents,
                                        )
                                    )
                                }
                            },
                            isTicketsListVisible = it.isTicketsListVisible,
                            onTicketsListSwitchChange = { isVisible ->
                                onEvent(
                                    AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SwitchTicketsVisibility(
                                        isVisible,
                                    )
                                )
                            },
                            confirmButtonIcon = null,
                        )
                    } else {
                        // This path uses the same ContactSelected.Cancel(ticket) event as the
                        // dependant section's cancel. That way both layouts end the selection the
                        // same way.
                        TextButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 16.dp,
                                    bottom = 8.dp,
                                ),
                            onClick = {
                                onEvent(
                                    AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Cancel(ticket)
                                )
                            },
                            content = assigneeSelectionCancelButtonLabel,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun confirmButtonText(
    isEditOperation: Boolean,
    isPhoneContact: Boolean,
): String {
    // The checks run in order: edit gives update, then a phone contact gives send, and everything
    // else gives confirm.
    return stringResource(
        id = if (isEditOperation) {
            R.string.tickets_assign_update
        } else if (isPhoneContact) {
            R.string.tickets_assign_send
        } else {
            R.string.tickets_assign_confirm
        },
    )
}

/**
 * Label of the `"Cancel"` text button in `AssigneeSelection`.
 *
 * Uses the [AssignTheme] primary container color for the text.
 */
internal val assigneeSelectionCancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        color = AssignTheme.colors.primaryContainer,
        style = MaterialTheme.typography.titleMedium,
        text = stringResource(R.string.tickets_assign_cancel),
    )
}
