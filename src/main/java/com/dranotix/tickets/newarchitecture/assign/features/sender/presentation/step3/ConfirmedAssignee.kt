/*
 * Renders one confirmed assignee in step 3 of the assign flow. It shows a header with the
 * contact's name and assignee status, optional edit and delete icons on the right, and below that
 * a summary of the main and dependant tickets. Three flags on the state object decide the icons:
 * hasScannedTickets hides both, canEdit adds the edit icon, and canCancel adds the trash icon. An
 * 8dp spacer is placed between the two icons only when both appear. Taps are forwarded to the
 * caller's callbacks, and the preview functions build sample state for each combination of flags,
 * statuses and ticket lists.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Assignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketsSelectionSummary

/**
 * Stateless: it reads only the given assignee and forwards taps, so the caller owns the state and
 * must recompose with a new assignee after an edit or reset. defaultSubtitleSelectionSummary is
 * used only as the dependant tickets' subtitle, never for the main ticket.
 */
@Composable
internal fun ConfirmedAssignee(
    assignee: AssignSenderState.Step3.Confirmed.Assignee,
    onResetCallback: () -> Unit,
    onEditCallback: () -> Unit,
    defaultSubtitleSelectionSummary: String
) {
    // Stacks the header above the ticket summary, with both aligned to the start edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ConstraintLayout lets the icons be pinned to the right edge and centred against both
        // text lines without nested rows. The 8dp top and bottom padding separate the header from
        // the content around it.
        ConstraintLayout(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 8.dp)
                .fillMaxWidth()
        ) {
            // Links to spacer or trashIcon are made only under the same flags that compose those
            // elements, so no constraint points at a reference that was never bound with
            // constrainAs.
            val (title, subtitle, editIcon, spacer, trashIcon) = createRefs()

            // The contact's first name and last name fill the string resource's two format
            // arguments, in that order.
            val titleText =
                stringResource(
                    R.string.tickets_assign_step3_assignee_tickets,
                    assignee.contact.firstName,
                    assignee.contact.lastName
                )
            // Modifier order matters here: padding comes after constrainAs, so the 8dp bottom gap
            // is part of the title's bounds. The subtitle, linked to title.bottom, therefore sits
            // 8dp below the text. The colour is parsed into an ARGB int by the platform Color
            // class, which is imported under the plain name, so the Compose Color type has to be
            // written fully qualified.
            Text(
                text = titleText,
                modifier = Modifier
                    .constrainAs(title) {
                        // Top-left anchor; every other element is positioned relative to the title
                        // or the parent.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(bottom = 8.dp),
                color = androidx.compose.ui.graphics.Color(Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall
            )

            // Shows the enum constant's name exactly as declared; for example,
            // Assignee.Status.PENDING displays PENDING.
            val subTitleText = assignee.status.name
            // Placed directly under the title at the start edge, coloured with the divider gray
            // resource.
            Text(
                text = subTitleText, modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                }, color = colorResource(R.color.tickets_gray_divider),
                style = MaterialTheme.typography.bodySmall
            )

            // Once this assignee has any scanned ticket, neither icon is composed, whatever
            // canEdit and canCancel say. The scanned-tickets preview sets canEdit to true to show
            // this.
            if (!assignee.hasScannedTickets) {
                // Show edit icon only if canEdit is true
                if (assignee.canEdit) {
                    // Fixed 20dp icon. Because clickable follows size, the tap target is exactly
                    // that 20dp box, and a tap calls onEditCallback with no arguments.
                    Image(
                        painter = painterResource(id = R.drawable.edit),
                        contentDescription = "",
                        modifier = Modifier
                            .constrainAs(editIcon) {
                                // Linking the top to the title's top and the bottom to the
                                // subtitle's bottom centres the fixed-size icon vertically across
                                // both text lines.
                                top.linkTo(title.top)
                                bottom.linkTo(subtitle.bottom)
                                // Sits left of the spacer when the trash icon is shown too
                                if (assignee.canCancel) {
                                    // With both icons present, the row runs leftward from the
                                    // right edge as trash icon, then the 8dp spacer, then this
                                    // icon. The edit icon's right edge therefore sits at the
                                    // parent's right edge minus the trash width minus 8dp.
                                    end.linkTo(spacer.start)
                                } else {
                                    // With no trash icon, the edit icon takes the right edge
                                    // itself.
                                    end.linkTo(parent.end)
                                }
                            }
                            .size(20.dp)
                            .clickable(onClick = { onEditCallback() }),
                        contentScale = ContentScale.FillHeight
                    )
                }

                // Show spacer and trash icon only if canCancel is true
                if (assignee.canCancel) {
                    // Add spacer only if edit icon is also shown
                    if (assignee.canEdit) {
                        // The spacer must exist whenever the edit icon links to spacer.start. Both
                        // depend on canEdit and canCancel being true together, so these two
                        // conditions have to change in step.
                        Spacer(
                            modifier = Modifier
                                .constrainAs(spacer) {
                                    // Pinned to the trash icon's left edge and vertically aligned
                                    // with it, so its 8dp width becomes the gap between the icons.
                                    end.linkTo(trashIcon.start)
                                    top.linkTo(trashIcon.top)
                                    bottom.linkTo(trashIcon.bottom)
                                }
                                .width(8.dp)
                        )
                    }

                    // Sized by the theme's xlarge spacing rather than a fixed dp, so it can differ
                    // in size from the 20dp edit icon. A tap calls onResetCallback.
                    Image(
                        painter = painterResource(id = R.drawable.trash),
                        contentDescription = "",
                        modifier = Modifier
                            .constrainAs(trashIcon) {
                                top.linkTo(title.top)
                                bottom.linkTo(subtitle.bottom)
                                // When shown, it always sits at the parent's right edge, anchoring
                                // the chain for the spacer and the edit icon.
                                end.linkTo(parent.end)
                            }
                            .size(TMSDKTheme.spacings.xlarge)
                            .clickable(onClick = { onResetCallback() }),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }

        // Passes null as the main ticket's subtitle and the caller's string for the dependants.
        // dependantTickets may be null, as in most previews here, and is passed through unchanged.
        TicketsSelectionSummary(
            mainTicket = assignee.selectedTicket,
            dependantTickets = assignee.dependantTickets,
            defaultMainSubtitle = null,
            defaultDependentSubtitle = defaultSubtitleSelectionSummary
        )
    }
}

// ========== ConfirmedAssignee Previews ==========

@Preview(showBackground = true, name = "Confirmed Assignee - Accepted with Share Ticket")
@Composable
fun ConfirmedAssigneeAcceptedSharePreview() {
    // validate is the identity function here, returning its input unchanged.
    val contact = Contact(
        firstName = "John",
        lastName = "Smith",
        contactNumber = "+1932424393",
        type = Contact.Type.PHONE,
        validate = { it }
    )

    // These ticket fields reach only the summary; the header code reads none of them.
    val ticket = Ticket(
        id = "1",
        eventName = "Summer Concert 2024",
        status = Ticket.Status.AVAILABLE,
        originalStatus = Ticket.Status.AVAILABLE,
        hasScannedOnce = false,
        isArchticsTicket = false
    )

    // Not scanned and canEdit true, so the edit icon shows. canCancel is not passed, so whether
    // the trash icon appears depends on the constructor's default.
    val assignee = AssignSenderState.Step3.Confirmed.Assignee(
        contact = contact,
        hasScannedTickets = false,
        canEdit = true,
        selectedTicket = ticket,
        dependantTickets = null,
        status = Assignee.Status.ACCEPTED
    )

    // The callbacks are no-ops, so tapping an icon in the preview does nothing.
    ConfirmedAssignee(
        assignee = assignee,
        onResetCallback = {},
        onEditCallback = {},
        defaultSubtitleSelectionSummary = "Guest"
    )
}

@Preview(showBackground = true, name = "Confirmed Assignee - Pending with Share Ticket")
@Composable
fun ConfirmedAssigneePendingSharePreview() {
    val contact = Contact(
        firstName = "Jane",
        lastName = "Doe",
        contactNumber = "+14155552671",
        type = Contact.Type.PHONE,
        validate = { it }
    )

    val ticket = Ticket(
        id = "2",
        eventName = "Sports Game 2024",
        status = Ticket.Status.AVAILABLE,
        originalStatus = Ticket.Status.AVAILABLE,
        hasScannedOnce = false,
        isArchticsTicket = false
    )

    // Same as the accepted phone preview, except the subtitle reads PENDING.
    val assignee = AssignSenderState.Step3.Confirmed.Assignee(
        contact = contact,
        hasScannedTickets = false,
        canEdit = true,
        selectedTicket = ticket,
        dependantTickets = null,
        status = Assignee.Status.PENDING
    )

    ConfirmedAssignee(
        assignee = assignee,
        onResetCallback = {},
        onEditCallback = {},
        defaultSubtitleSelectionSummary = "Guest"
    )
}

@Preview(showBackground = true, name = "Confirmed Assignee - Pending with Assign Ticket (Mail)")
@Composable
fun ConfirmedAssigneePendingMailPreview() {
    // A MAIL contact stores an address in contactNumber. The title still uses only the first and
    // last name, so the contact type does not change the header.
    val contact = Contact(
        firstName = "Alice",
        lastName = "Williams",
        contactNumber = "alice.williams@example.com",
        type = Contact.Type.MAIL,
        validate = { it }
    )

    val ticket = Ticket(
        id = "3",
        eventName = "Theater Show 2024",
        status = Ticket.Status.AVAILABLE,
        originalStatus = Ticket.Status.AVAILABLE,
        hasScannedOnce = false,
        isArchticsTicket = false
    )

    // Pending mail case; the header looks the same as the pending phone case apart from the name.
    val assignee = AssignSenderState.Step3.Confirmed.Assignee(
        contact = contact,
        hasScannedTickets = false,
        canEdit = true,
        selectedTicket = ticket,
        dependantTickets = null,
        status = Assignee.Status.PENDING
    )

    ConfirmedAssignee(
        assignee = assignee,
        onResetCallback = {},
        onEditCallback = {},
        defaultSubtitleSelectionSummary = "Guest"
    )
}

@Preview(showBackground = true, name = "Confirmed Assignee - Accepted with Assign Ticket (Mail)")
@Composable
fun ConfirmedAssigneeAcceptedMailPreview() {
    val contact = Contact(
        firstName = "Bob",
        lastName = "Johnson",
        contactNumber = "bob.johnson@example.com",
        type = Contact.Type.MAIL,
        validate = { it }
    )

    val ticket = Ticket(
        id = "4",
        eventName = "Music Festival 2024",
        status = Ticket.Status.AVAILABLE,
        originalStatus = Ticket.Status.AVAILABLE,
        hasScannedOnce = false,
        isArchticsTicket = false
    )

    // Accepted mail case; only the status text and contact type differ from the pending mail
    // preview.
    val assignee = AssignSenderState.Step3.Confirmed.Assignee(
        contact = contact,
        hasScannedTickets = false,
        canEdit = true,
        selectedTicket = ticket,
        dependantTickets = null,
        status = Assignee.Status.ACCEPTED
    )

    ConfirmedAssignee(
        assignee = assignee,
        onResetCallback = {},
        onEditCallback = {},
        defaultSubtitleSelectionSummary = "Guest"
    )
}

@Preview(showBackground = true, name = "Confirmed Assignee - With Dependants/Deps")
@Composable
fun ConfirmedAssigneeWithDependantsPreview() {
    val contact = Contact(
        firstName = "Sarah",
        lastName = "Miller",
        contactNumber = "+19175551234",
        type = Contact.Type.PHONE,
        validate = { it }
    )

    // Two dependant tickets go to the summary, which gets Guest as their default subtitle.
    val dependantTickets = listOf(
        Ticket(
            id = "5a",
            eventName = "Comedy Show - Child 1",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
            hasScannedOnce = false,
            isArchticsTicket = false
        ),
        Ticket(
            id = "5b",
            eventName = "Comedy Show - Child 2",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
            hasScannedOnce = false,
            isArchticsTicket = false
        )
    )

    // The main ticket is passed separately from the dependants and receives a null default
    // subtitle.
    val ticket = Ticket(
        id = "5",
        eventName = "Comedy Show - Adult",
        status = Ticket.Status.AVAILABLE,
        originalStatus = Ticket.Status.AVAILABLE,
        hasScannedOnce = false,
        isArchticsTicket = false
    )

    // The dependants do not affect the header; the icon rules stay those of an editable, unscanned
    // assignee.
    val assignee = AssignSenderState.Step3.Confirmed.Assignee(
        contact = contact,
        hasScannedTickets = false,
        canEdit = true,
        selectedTicket = ticket,
        dependantTickets = dependantTickets,
        status = Assignee.Status.ACCEPTED
    )

    ConfirmedAssignee(
        assignee = assignee,
        onResetCallback = {},
        onEditCallback = {},
        defaultSubtitleSelectionSummary = "Guest"
    )
}

@Preview(showBackground = true, name = "Confirmed Assignee - With Scanned Tickets")
@Composable
fun ConfirmedAssigneeScannedTicketsPreview() {
    val contact = Contact(
        firstName = "Michael",
        lastName = "Davis",
        contactNumber = "+13105559876",
        type = Contact.Type.PHONE,
        validate = { it }
    )

    val ticket = Ticket(
        id = "6",
        eventName = "Basketball Game 2024",
        status = Ticket.Status.AVAILABLE,
        originalStatus = Ticket.Status.AVAILABLE,
        hasScannedOnce = true,
        isArchticsTicket = false
    )

    // hasScannedTickets is true, so the icon block is skipped even though canEdit is true. The
    // ticket's own hasScannedOnce flag is not read by this composable.
    val assignee = AssignSenderState.Step3.Confirmed.Assignee(
        contact = contact,
        hasScannedTickets = true,
        canEdit = true,
        selectedTicket = ticket,
        dependantTickets = null,
        status = Assignee.Status.ACCEPTED
    )

    ConfirmedAssignee(
        assignee = assignee,
        onResetCallback = {},
        onEditCallback = {},
        defaultSubtitleSelectionSummary = "Guest"
    )
}

@Preview(showBackground = true, name = "Confirmed Assignee - Cannot Edit")
@Composable
fun ConfirmedAssigneeCannotEditPreview() {
    val contact = Contact(
        firstName = "Emma",
        lastName = "Wilson",
        contactNumber = "emma.wilson@example.com",
        type = Contact.Type.MAIL,
        validate = { it }
    )

    val ticket = Ticket(
        id = "7",
        eventName = "Art Exhibition 2024",
        status = Ticket.Status.AVAILABLE,
        originalStatus = Ticket.Status.AVAILABLE,
        hasScannedOnce = false,
        isArchticsTicket = false
    )

    // With canEdit false the edit icon is not composed, so any trash icon that shows has no spacer
    // beside it.
    val assignee = AssignSenderState.Step3.Confirmed.Assignee(
        contact = contact,
        hasScannedTickets = false,
        canEdit = false,
        selectedTicket = ticket,
        dependantTickets = null,
        status = Assignee.Status.ACCEPTED
    )

    ConfirmedAssignee(
        assignee = assignee,
        onResetCallback = {},
        onEditCallback = {},
        defaultSubtitleSelectionSummary = "Guest"
    )
}

@Preview(showBackground = true, name = "Unconfirmed Assignee - Can Cancel and Edit")
@Composable
fun ConfirmedAssigneeCannotCancelPreview() {
    val contact = Contact(
        firstName = "Robert",
        lastName = "Taylor",
        contactNumber = "robert.taylor@example.com",
        type = Contact.Type.MAIL,
        validate = { it }
    )

    val ticket = Ticket(
        id = "11",
        eventName = "Restricted Event 2024",
        status = Ticket.Status.AVAILABLE,
        originalStatus = Ticket.Status.AVAILABLE,
        hasScannedOnce = false,
        isArchticsTicket = false
    )

    // canEdit true with canCancel false: the edit icon's end links to parent.end, and neither the
    // spacer nor the trash icon is composed, so the edit icon moves to the right edge.
    val assignee = AssignSenderState.Step3.Confirmed.Assignee(
        contact = contact,
        hasScannedTickets = false,
        canEdit = true,
        canCancel = false,
        selectedTicket = ticket,
        dependantTickets = null,
        status = Assignee.Status.PENDING
    )

    ConfirmedAssignee(
        assignee = assignee,
        onResetCallback = {},
        onEditCallback = {},
        defaultSubtitleSelectionSummary = "Guest"
    )
}

@Preview(showBackground = true, name = "Unconfirmed Assignee - Cannot Edit or Cancel")
@Composable
fun ConfirmedAssigneeCannotEditOrCancelPreview() {
    val contact = Contact(
        firstName = "Jennifer",
        lastName = "Anderson",
        contactNumber = "+18005551234",
        type = Contact.Type.PHONE,
        validate = { it }
    )

    val ticket = Ticket(
        id = "12",
        eventName = "Fully Restricted Event 2024",
        status = Ticket.Status.AVAILABLE,
        originalStatus = Ticket.Status.AVAILABLE,
        hasScannedOnce = false,
        isArchticsTicket = false
    )

    // Both flags false and nothing scanned, so the header shows only the title and status text.
    val assignee = AssignSenderState.Step3.Confirmed.Assignee(
        contact = contact,
        hasScannedTickets = false,
        canEdit = false,
        canCancel = false,
        selectedTicket = ticket,
        dependantTickets = null,
        status = Assignee.Status.PENDING
    )

    ConfirmedAssignee(
        assignee = assignee,
        onResetCallback = {},
        onEditCallback = {},
        defaultSubtitleSelectionSummary = "Guest"
    )
}

@Preview(showBackground = true, name = "Confirmed Assignee - Ineligible Ticket (Share)")
@Composable
fun ConfirmedAssigneeIneligibleTicketPreview() {
    val contact = Contact(
        firstName = "David",
        lastName = "Brown",
        contactNumber = "+16505554321",
        type = Contact.Type.PHONE,
        validate = { it }
    )

    // The INELIGIBLE status is seen only by the summary; the header and icons ignore the ticket's
    // status.
    val ticket = Ticket(
        id = "8",
        eventName = "Conference Pass 2024",
        status = Ticket.Status.INELIGIBLE,
        originalStatus = Ticket.Status.INELIGIBLE,
        hasScannedOnce = false,
        isArchticsTicket = false
    )

    val assignee = AssignSenderState.Step3.Confirmed.Assignee(
        contact = contact,
        hasScannedTickets = false,
        canEdit = true,
        selectedTicket = ticket,
        dependantTickets = null,
        status = Assignee.Status.PENDING
    )

    ConfirmedAssignee(
        assignee = assignee,
        onResetCallback = {},
        onEditCallback = {},
        defaultSubtitleSelectionSummary = "Guest"
    )
}

@Preview(showBackground = true, name = "Confirmed Assignee - Archtics Ticket")
@Composable
fun ConfirmedAssigneeArchticsTicketPreview() {
    val contact = Contact(
        firstName = "Lisa",
        lastName = "Garcia",
        contactNumber = "lisa.garcia@example.com",
        type = Contact.Type.MAIL,
        validate = { it }
    )

    // isArchticsTicket set to true reaches only the summary, since nothing in this composable
    // branches on it.
    val ticket = Ticket(
        id = "9",
        eventName = "Opera Performance 2024",
        status = Ticket.Status.AVAILABLE,
        originalStatus = Ticket.Status.AVAILABLE,
        hasScannedOnce = false,
        isArchticsTicket = true
    )

    val assignee = AssignSenderState.Step3.Confirmed.Assignee(
        contact = contact,
        hasScannedTickets = false,
        canEdit = true,
        selectedTicket = ticket,
        dependantTickets = null,
        status = Assignee.Status.ACCEPTED
    )

    ConfirmedAssignee(
        assignee = assignee,
        onResetCallback = {},
        onEditCallback = {},
        defaultSubtitleSelectionSummary = "Guest"
    )
}

@Preview(showBackground = true, name = "Confirmed Assignee - Complex Scenario")
@Composable
fun ConfirmedAssigneeComplexPreview() {
    val contact = Contact(
        firstName = "Christopher",
        lastName = "Martinez",
        contactNumber = "+12125558765",
        type = Contact.Type.PHONE,
        validate = { it }
    )

    // Three dependants with a pending status exercise a longer dependant list under the same icon
    // rules as the other editable previews.
    val dependantTickets = listOf(
        Ticket(
            id = "10a",
            eventName = "Family Event - Child 1",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
            hasScannedOnce = false,
            isArchticsTicket = false
        ),
        Ticket(
            id = "10b",
            eventName = "Family Event - Child 2",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
            hasScannedOnce = false,
            isArchticsTicket = false
        ),
        Ticket(
            id = "10c",
            eventName = "Family Event - Child 3",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
            hasScannedOnce = false,
            isArchticsTicket = false
        )
    )

    val ticket = Ticket(
        id = "10",
        eventName = "Family Event - Adult",
        status = Ticket.Status.AVAILABLE,
        originalStatus = Ticket.Status.AVAILABLE,
        hasScannedOnce = false,
        isArchticsTicket = false
    )

    val assignee = AssignSenderState.Step3.Confirmed.Assignee(
        contact = contact,
        hasScannedTickets = false,
        canEdit = true,
        selectedTicket = ticket,
        dependantTickets = dependantTickets,
        status = Assignee.Status.PENDING
    )

    // With status PENDING and canEdit true, the header matches the other pending editable
    // previews; only the summary below grows.
    ConfirmedAssignee(
        assignee = assignee,
        onResetCallback = {},
        onEditCallback = {},
        defaultSubtitleSelectionSummary = "Guest"
    )
}
