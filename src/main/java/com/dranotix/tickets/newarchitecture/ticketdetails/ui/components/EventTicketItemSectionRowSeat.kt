/*
 * Renders a ticket's section, row and seat as a two-row grid, with bold labels above large values,
 * and gives screen readers one combined description in place of the individual texts.
 * EventTicketItemSectionRowSeat reads the three optional seat fields and the general-admission
 * flags from a TicketUIItem, and it shows a cell only when its value is present.
 * contentDescriptionForSectionRowSeatContainer builds the spoken string from the same fields. The
 * preview renders the first item of each sample ticket.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews.TicketUIPreviewParameterProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun EventTicketItemSectionRowSeat(
    ticketUIItem: TicketUIItem
) {
    // Section, row and seat are all nullable; a null value drops both its label and its value
    // cell, so the grid shrinks instead of showing blanks.
    val section = ticketUIItem.seatInfo.section
    val row = ticketUIItem.seatInfo.row
    val seat = ticketUIItem.seatInfo.seat

    // This is computed here, outside the semantics lambda, because it calls stringResource, which
    // is composable and cannot be called inside clearAndSetSemantics.
    val contentDescription = contentDescriptionForSectionRowSeatContainer(ticketUIItem)
    Column(
        modifier = Modifier.clearAndSetSemantics {
            this.contentDescription = contentDescription
        }
    ) {
        // Titles
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The section label is hidden for international-host GA tickets, but the section value
            // below is still shown whenever it is non-null.
            if ((section != null) && (!ticketUIItem.isInternationalHostGA)) {
                // Every present cell takes weight(1f), so the cells split the width equally after
                // the 16dp gaps. With all three shown, the section sits at the start, the row is
                // centred and the seat is at the end.
                Text(
                    text = stringResource(id = R.string.tickets_ticket_details_section),
                    modifier = Modifier.weight(1f),
                    color = TicketsSDKTheme.colors.onSurfaceSecondary,
                    style = TicketsSDKTheme.typography.labelSmall.copy(
                        fontWeight = FontWeight.Bold,
                        lineHeight = 17.sp
                    )
                )
            }

            // Row and seat labels appear only when the seat is not general admission; the values
            // row applies the same check.
            if (!ticketUIItem.seatInfo.isGeneralAdmission) {
                if (row != null) {
                    Text(
                        text = stringResource(id = R.string.tickets_ticket_details_row),
                        modifier = Modifier.weight(1f),
                        color = TicketsSDKTheme.colors.onSurfaceSecondary,
                        textAlign = TextAlign.Center,
                        style = TicketsSDKTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.Bold,
                            lineHeight = 17.sp
                        )
                    )
                }
                if (seat != null) {
                    Text(
                        text = stringResource(id = R.string.tickets_ticket_details_seat),
                        modifier = Modifier.weight(1f),
                        color = TicketsSDKTheme.colors.onSurfaceSecondary,
                        textAlign = TextAlign.End,
                        style = TicketsSDKTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.Bold,
                            lineHeight = 17.sp
                        )
                    )
                }
            }
        }

        // Values
        Row(
            modifier = if (ticketUIItem.venueInfo.wayfinding.entryGate.isNotEmpty()) {
                     // When entryGate is non-empty, only horizontal padding is applied; otherwise
                     // a 16dp bottom inset is added below the values.
                     Modifier
                         .padding(horizontal = 16.dp)
            } else {
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            },
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            if (section != null) {
                Text(
                    text = section,
                    modifier = Modifier.weight(1f),
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.displayXSmall.copy(
                        lineHeight = 24.sp
                    )
                )
            }

            if (!ticketUIItem.seatInfo.isGeneralAdmission) {
                if (row != null) {
                    Text(
                        text = row,
                        modifier = Modifier.weight(1f),
                        color = TicketsSDKTheme.colors.onSurface,
                        textAlign = TextAlign.Center,
                        style = TicketsSDKTheme.typography.displayXSmall.copy(
                            lineHeight = 24.sp
                        )
                    )
                }
                if (seat != null) {
                    Text(
                        text = seat,
                        modifier = Modifier.weight(1f),
                        color = TicketsSDKTheme.colors.onSurface,
                        textAlign = TextAlign.End,
                        style = TicketsSDKTheme.typography.displayXSmall.copy(
                            lineHeight = 24.sp
                        )
                    )
                }
            } else {
                // For general admission, only international-host tickets show anything besides the
                // section: the row value, right-aligned, with no label above it.
                if (ticketUIItem.isInternationalHostGA) {
                    if (row != null) {
                        Text(
                            text = row,
                            modifier = Modifier.weight(1f),
                            color = TicketsSDKTheme.colors.onSurface,
                            textAlign = TextAlign.Right,
                            style = TicketsSDKTheme.typography.displayXSmall.copy(
                                lineHeight = 24.sp
                            )
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun contentDescriptionForSectionRowSeatContainer(
    item: TicketUIItem
): String {
    // Pieces are joined with no space after the punctuation. For example, section 101, row F and
    // seat 12 give "<section label> 101,<row label> F,<seat label> 12.", with each label read from
    // string resources.
    return buildString {

        if (item.seatInfo.section != null) {
            append(stringResource(R.string.tickets_ticket_details_section) + " " + item.seatInfo.section)
            append(",")
        }

        // This checks only isGeneralAdmission, so an international-host GA ticket is described
        // with the general-admission label rather than the row value shown on screen.
        if(!item.seatInfo.isGeneralAdmission) {
            if (item.seatInfo.row != null) {
                append(stringResource(R.string.tickets_ticket_details_row) + " " + item.seatInfo.row)
                append(",")
            }

            // Only the seat part ends with a period; if the seat is null, the text ends on the
            // comma after the row.
            if (item.seatInfo.seat != null) {
                append(stringResource(R.string.tickets_ticket_details_seat) + " " + item.seatInfo.seat)
                append(".")
            }
        } else {
            append(stringResource(R.string.tickets_ticket_seat_type_general_admission))
            append(".")
        }
    }
}

@Preview
@Composable
fun EventTicketItemSectionRowSeatPreview(
    @PreviewParameter(TicketUIPreviewParameterProvider::class) ticket: TicketUI
) {
    // first() throws on an empty ticketUIItems list, so every preview ticket must carry at least
    // one item.
    val item = ticket.ticketUIItems.first()
    // The theme wrapper supplies the TicketsSDKTheme colors and typography that the composable
    // reads.
    TicketsSDKTheme {
        Column {
            EventTicketItemSectionRowSeat(
                ticketUIItem = item
            )
        }
    }
}
