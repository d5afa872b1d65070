/*
 * Renders the bottom sheet for an incoming ticket transfer invite, where the recipient can accept
 * or decline it. The public entry point wraps the content in the SDK's Koin context and passes
 * down the invite and both callbacks. The content reads the events view model's UI state for one
 * purpose: it disables the accept button while an acceptance is loading. The sender text, the date
 * and venue line and the seat summary all come from the invite's nullable fields, and each falls
 * back to a shorter form when parts are missing. getTicketInformation builds the seat summary from
 * the section, row and seat labels, or returns the ticket type description when those are absent.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.ui.sdk.TestTagRoot
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import org.koin.compose.KoinContext
import org.koin.compose.viewmodel.koinViewModel

/**
 * The default view model is resolved by koinViewModel() when this function is called, so it is
 * resolved before the KoinContext block below is entered. Callers can pass their own instance to
 * control the state that drives the accept button.
 */
@Composable
internal fun PendingTransferDetailsBottomSheet(
    eventsViewModel: EventsViewModel = koinViewModel(),
    pendingTransferDetails: PendingTransferDetails.Invite,
    onDismiss: () -> Unit,
    onAcceptPendingTransfer: () -> Unit,
) {
    KoinContext(TicketsSdkKoinContext.koin) {
        // Dismiss is passed through unchanged, while accept is wrapped in a new lambda that
        // forwards the call.
        InviteDetailsContent(
            model = eventsViewModel,
            invite = pendingTransferDetails,
            onDismiss = onDismiss,
            onAcceptPendingTransfer = { onAcceptPendingTransfer() },
        )
    }
}

@Composable
private fun InviteDetailsContent(
    model: EventsViewModel,
    invite: PendingTransferDetails.Invite,
    onDismiss: () -> Unit,
    onAcceptPendingTransfer: () -> Unit,
) {
    // Collected with lifecycle awareness. Only pendingTransferAcceptanceState is read from this
    // state, to enable or disable the accept button.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Declared as var because the name check below can replace this email-based text with a
    // full-name version.
    var senderMessage = stringResource(
        R.string.tickets_bottom_sheet_sender_message,
        invite.senderEmail.toString(),
    )
    // Shown only above a non-empty note. It starts with the ticket count and the sender email, and
    // its name part can be overwritten below.
    var pendingTransferMessage = stringResource(
        R.string.tickets_bottom_sheet_pending_transfers,
        invite.ticketCount.toString(),
        invite.senderEmail.toString(),
    )

    // Both messages switch to names only when first and last name are each non-null and non-empty.
    // For example, a first name "X" with a null last name keeps both email-based texts.
    invite.senderName.orEmpty()
        .takeIf { it.isNotEmpty() }
        ?.let { firstName ->
            invite.senderLastName.orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let { lastName ->
                    senderMessage = stringResource(
                        R.string.tickets_bottom_sheet_sender_message_full,
                        firstName,
                        lastName,
                    )

                    pendingTransferMessage = stringResource(
                        R.string.tickets_bottom_sheet_pending_transfers,
                        invite.ticketCount.toString(),
                        "$firstName $lastName",
                    )
                }
        }

    // One painter serves as placeholder, error and fallback, so loading, a failed load and a null
    // URL all show the same placeholder image.
    val placeholderPainter = painterResource(id = R.drawable.tickets_placeholder_event_image)
    // Only the first ticket decides the icon. A null or empty ticket list gives false and shows
    // the standard ticket icon.
    val isUpsell =
        invite.tickets?.firstOrNull()?.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell

    KoinContext(TicketsSdkKoinContext.koin) {
        TestTagRoot {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The hero image fills the width and is marked with an empty content
                    // description.
                    AsyncImage(
                        model = invite.eventImageUrl,
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("tmsdk_transfer_event_img"),
                        placeholder = placeholderPainter,
                        error = placeholderPainter,
                        fallback = placeholderPainter,
                    )
                }
                // Body column. The 12dp spacedBy puts an even gap between the title row, the
                // texts, the ticket box, the optional note and the buttons.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    //Title
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The title sits on the left, and SpaceBetween in the parent row pushes
                        // the count and icon group to the right edge.
                        Text(
                            text = stringResource(
                                id = R.string.accept_transfer,
                            ),
                            modifier = Modifier.testTag("tmsdk_transfer_title_txt"),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Row {
                            // Shows the count with an "x" prefix, so a count of 3 reads "x3".
                            Text(
                                text = "x${invite.ticketCount}",
                                modifier = Modifier.testTag("tmsdk_transfer_ticket_count_txt"),
                                style = MaterialTheme.typography.labelLarge,
                            )
                            // Upsell tickets get a different drawable. The size is fixed at 19dp
                            // so both variants line up with the count text.
                            Icon(
                                painter = painterResource(
                                    id =
                                        if (isUpsell) R.drawable.ticket_upsell
                                        else R.drawable.ticket,
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(19.dp)
                                    .testTag("tmsdk_transfer_ticket_icon"),
                            )
                        }
                    }
                    //Sender
                    Text(
                        text = senderMessage,
                        modifier = Modifier.testTag("tmsdk_transfer_sender_txt"),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    //Event Name
                    Text(
                        text = invite.eventName.toString(),
                        modifier = Modifier.testTag("tmsdk_transfer_event_txt"),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    //DateTime, Venue & City
                    val venueInfo = listOfNotNull(
                        invite.eventVenueName,
                        invite.eventCity,
                    )
                        .takeIf { it.isNotEmpty() }
                        ?.joinToString(" - ")

                    // The venue part joins venue and city with " - ", skipping nulls. It is then
                    // joined to the display date with a bullet. For example, date D, venue V and
                    // city C give "D • V - C"; only city C gives "C"; all null gives "".
                    val dateTimeVenueCity = listOfNotNull(
                        invite.date?.mDisplayDateTime,
                        venueInfo,
                    )
                        .takeIf { it.isNotEmpty() }
                        ?.joinToString(" \u2022 ")
                        ?: ""

                    // Always rendered, even when the text is empty.
                    Text(
                        text = dateTimeVenueCity,
                        modifier = Modifier.testTag("tmsdk_transfer_datetime_venue_txt"),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    //Ticket Data
                    val ticketData = getTicketInformation(
                        section = invite.tickets?.firstOrNull()?.mSectionLabel,
                        row = invite.tickets?.firstOrNull()?.mRowLabel,
                        seats = invite.tickets?.mapNotNull { it.mSeatLabel }?.joinToString(" - "),
                        typeDescription = invite.tickets?.firstOrNull()?.mTicketTypeDescription ?: ""
                    )
                    // The summary in this grey box takes section, row and type description from
                    // the first ticket only. Seats join every ticket's non-null seat label with "
                    // - ", so labels 5, 6 and 7 become "5 - 6 - 7".
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = Color(0xFFF2F2F2),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(16.dp)
                            .testTag("tmsdk_transfer_ticket_info_container"),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ticket),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .testTag("tmsdk_transfer_ticket_detail_icon"),
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The explicit fontSize and fontFamily override the matching values from
                        // the bodyMedium style.
                        Text(
                            text = ticketData,
                            modifier = Modifier.testTag("tmsdk_transfer_seat_info"),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.SansSerif,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }

                    // Both the "from" line and the note appear only when the note is non-null and
                    // non-empty. A null or "" note hides both, so pendingTransferMessage is then
                    // never shown.
                    val note = invite.note.orEmpty().takeIf { it.isNotEmpty() }
                    if (note != null) {
                        Text(
                            text = pendingTransferMessage,
                            modifier = Modifier.testTag("tmsdk_transfer_message_from_txt"),
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Text(
                            text = note,
                            modifier = Modifier.testTag("tmsdk_transfer_message_note_txt"),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Decline only calls onDismiss. It is always enabled, even while an
                        // acceptance is loading.
                        OutlinedButton(
                            onClick = { onDismiss() },
                            modifier = Modifier
                                .weight(1f)
                                .testTag("tmsdk_transfer_decline_btn"),
                        ) {
                            // The label goes through DeclineButtonContent, which sets how the
                            // button's inner text looks.
                            DeclineButtonContent(stringResource(R.string.transfer_decline))
                        }
                        val isActionButtonEnabled =
                            state.pendingTransferAcceptanceState !is ContentState.Loading
                        // Disabled while the acceptance state is Loading, so the accept callback
                        // cannot fire again during a request in progress. Any other state
                        // re-enables it.
                        Button(
                            onClick = { onAcceptPendingTransfer() },
                            modifier = Modifier
                                .weight(1f)
                                .testTag("tmsdk_transfer_accept_btn"),
                            enabled = isActionButtonEnabled,
                        ) {
                            // AcceptButtonContent draws the label, just as the decline button
                            // does.
                            AcceptButtonContent(stringResource(R.string.transfer_accept))
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun getTicketInformation(
    section: String?,
    row: String?,
    seats: String?,
    typeDescription: String
): String {
    // Early return only when section, row and seats are all null or empty and a type description
    // exists, for example general admission tickets that have just a description.
    if (
        section.isNullOrEmpty()
        && row.isNullOrEmpty()
        && seats.isNullOrEmpty()
        && typeDescription.isNotEmpty()
    ) {
        return typeDescription
    }

    // Each part is appended only if present, and a ", " separator is added only when the builder
    // already holds text. For example, section "101", row "B" and no seats give the section label,
    // then ", ", then the row label.
    return buildString {
        if (!section.isNullOrEmpty()) {
            append(
                stringResource(
                    R.string.tickets_section_title_label,
                    section,
                )
            )
        }

        if (!row.isNullOrEmpty()) {
            // Checks the builder's own length, so a row that follows a missing section gets no
            // leading comma.
            if (isNotEmpty()) {
                append(", ")
            }
            append(
                stringResource(
                    R.string.tickets_row_title_label,
                    row,
                )
            )
        }

        if (!seats.isNullOrEmpty()) {
            // The same separator rule applies to the seats, which may already contain several
            // labels joined by " - ".
            if (isNotEmpty()) {
                append(", ")
            }
            append(
                stringResource(
                    R.string.tickets_seat_title_label,
                    seats,
                )
            )
        }
    }.takeIf {
        // The builder is empty only when all three parts are missing. The early return already
        // covered that case with a non-empty description, so this fallback only ever returns an
        // empty description, which yields "".
        it.isNotEmpty()
    } ?: typeDescription
}
