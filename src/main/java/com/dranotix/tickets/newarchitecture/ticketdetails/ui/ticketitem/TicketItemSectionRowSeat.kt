/*
 * Shows a ticket's section, row and seat as two stacked Compose rows, with small bold localized
 * labels above larger values. Each cell appears only when its value is non-null, and the
 * general-admission flags decide which cells are allowed at all. Screen readers get one combined
 * sentence for the whole block: the text is built by contentDescriptionForSectionRowSeat and
 * replaces the children's own semantics. The previews render the reserved-seat and
 * general-admission combinations.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun EventTicketItemSectionRowSeat(
    section: String?,
    row: String?,
    seat: String?,
    isGeneralAdmission: Boolean,
    hasEntryGate: Boolean,
    isInternationalHostGA: Boolean
) {
    // Built here, in composable scope, because it calls stringResource, and the
    // clearAndSetSemantics lambda below is not a composable context where that call could run.
    val combinedContentDescription = contentDescriptionForSectionRowSeat(section, row, seat, isGeneralAdmission)
    // clearAndSetSemantics discards the semantics of every Text inside the column. Accessibility
    // services therefore announce only combinedContentDescription, even where the visible cells
    // differ from it.
    Column(modifier = Modifier
        .testTag("tmsdk_seat_info_box")
        .clearAndSetSemantics { contentDescription = combinedContentDescription },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Label row. Every visible label uses weight(1f), so the visible labels split the width
        // evenly after the 16dp gaps. With all three present, each gets one third.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The section label is hidden for international-host GA even when section is non-null,
            // yet the value row below still shows the section value. In that case a value appears
            // with no label above it.
            if (section != null && !isInternationalHostGA) {
                Text(
                    text = stringResource(id = R.string.tickets_ticket_details_section),
                    color = TicketsSDKTheme.colors.onSurfaceSecondary,
                    style = TicketsSDKTheme.typography.labelSmall.copy(
                        fontWeight = FontWeight.Bold,
                        fontSize = 17.sp
                    ),
                    modifier = Modifier.weight(1f)
                )
            }
            // Row and seat labels exist only for reserved seating. For general admission this row
            // holds at most the section label.
            if (!isGeneralAdmission) {
                if (row != null) {
                    Text(
                        text = stringResource(id = R.string.tickets_ticket_details_row),
                        color = TicketsSDKTheme.colors.onSurfaceSecondary,
                        style = TicketsSDKTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.Bold,
                            fontSize = 17.sp
                        ),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center
                    )
                }
                if (seat != null) {
                    Text(
                        text = stringResource(id = R.string.tickets_ticket_details_seat),
                        color = TicketsSDKTheme.colors.onSurfaceSecondary,
                        style = TicketsSDKTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.Bold,
                            fontSize = 17.sp
                        ),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.End
                    )
                }
            }
        }
        // Value row. Its bottom padding is 16dp only when hasEntryGate is false; with an entry
        // gate it has no vertical padding.
        Row(
            modifier = Modifier
                .then(
                    if (hasEntryGate) Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 0.dp
                    )
                    else Modifier.padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    )
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The section value depends only on nullability and ignores both GA flags.
            if (section != null) {
                Text(
                    text = section,
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.displayXSmall.copy(fontSize = 24.sp),
                    modifier = Modifier.weight(1f)
                )
            }
            if (!isGeneralAdmission) {
                if (row != null) {
                    Text(
                        text = row,
                        color = TicketsSDKTheme.colors.onSurface,
                        style = TicketsSDKTheme.typography.displayXSmall.copy(fontSize = 24.sp),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center
                    )
                }
                if (seat != null) {
                    Text(
                        text = seat,
                        color = TicketsSDKTheme.colors.onSurface,
                        style = TicketsSDKTheme.typography.displayXSmall.copy(fontSize = 24.sp),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.End
                    )
                }
            } else {
                // For international-host GA, the row value is shown right-aligned without any
                // label, and the seat is never shown. In the GA preview (section "A", row "1"),
                // this row shows "A" and "1" while the label row is empty.
                if (isInternationalHostGA) {
                    if (row != null) {
                        Text(
                            text = row,
                            color = TicketsSDKTheme.colors.onSurface,
                            style = TicketsSDKTheme.typography.displayXSmall.copy(fontSize = 24.sp),
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Right
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun contentDescriptionForSectionRowSeat(
    section: String?,
    row: String?,
    seat: String?,
    isGeneralAdmission: Boolean
): String {
    val contentDescription = StringBuilder()
    section?.let {
        contentDescription.append(stringResource(R.string.tickets_ticket_details_section) + " $it")
        contentDescription.append(",")
    }

    // Under general admission, row and seat are left out of the description entirely, even when
    // the value row displays the row for international-host GA.
    if (!isGeneralAdmission) {
        row?.let {
            contentDescription.append(stringResource(R.string.tickets_ticket_details_row) + " $it")
            contentDescription.append(",")
        }

        seat?.let {
            contentDescription.append(stringResource(R.string.tickets_ticket_details_seat) + " $it")
            contentDescription.append(".")
        }
    } else {
        contentDescription.append(stringResource(R.string.tickets_ticket_seat_type_general_admission))
        contentDescription.append(".")
    }
    return contentDescription.toString()
}


/**
 * Reserved-seat layout inside the preview theme: three labels and three values, with no bottom
 * padding because hasEntryGate is true.
 */
@Preview(showBackground = true)
@Composable
fun EventTicketItemSectionRowSeatPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemSectionRowSeat(
            section = "A",
            row = "1",
            seat = "12",
            isGeneralAdmission = false,
            hasEntryGate = true,
            isInternationalHostGA = false
        )
    }
}

/**
 * GA layout with international hosting: the value row shows section and row, the label row is
 * empty, and a 16dp bottom padding applies.
 */
@Preview(showBackground = true)
@Composable
fun EventTicketItemSectionRowSeatGAPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemSectionRowSeat(
            section = "A",
            row = "1",
            seat = "12",
            isGeneralAdmission = true,
            hasEntryGate = false,
            isInternationalHostGA = true
        )
    }
}

/**
 * Same reserved-seat case as the first preview, but rendered without the TicketsSDKPreviewTheme
 * wrapper.
 */
@Preview
@Composable
private fun EventTicketItemSectionRowSeatSamplePreview1() {
    EventTicketItemSectionRowSeat(
        section = "101",
        row = "A",
        seat = "5",
        isGeneralAdmission = false,
        hasEntryGate = true,
        isInternationalHostGA = false,
    )
}

/**
 * GA with null row and seat: only the section value "GA" is drawn, and the description reads the
 * section label, "GA", then the general-admission string.
 */
@Preview
@Composable
private fun EventTicketItemSectionRowSeatSamplePreview2() {
    EventTicketItemSectionRowSeat(
        section = "GA",
        row = null,
        seat = null,
        isGeneralAdmission = true,
        hasEntryGate = false,
        isInternationalHostGA = true,
    )
}
