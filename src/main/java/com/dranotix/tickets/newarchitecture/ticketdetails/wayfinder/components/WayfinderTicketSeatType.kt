/*
 * Renders the wayfinder ticket's type block as up to two stacked text lines in the caller's color:
 * an optional title-cased type description, then a seat-type line. The seat-type line shows the
 * localized general admission label for general admission seats. Otherwise it shows a localized
 * reserved-seat label when seatTypeString is "RESERVED", or the raw type. A preview renders each
 * item from its parameter provider inside the theme on a white background.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews.WayfinderTicketSeatTypePreviewParameterProvider
import com.dranotix.tickets.newarchitecture.util.text.toTitleCase
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun WayfinderTicketSeatType(
    ticketUIItem: TicketUIItem,
    color: Color
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The description line is skipped when typeDescription is null or empty. Its width is
        // 228dp for face-value barcodes and 292dp otherwise.
        if (!ticketUIItem.ticketTypeInfo.typeDescription.isNullOrEmpty()) {
            // Vertical padding is 7dp only when the seat is not general admission and type is
            // empty. In that case the description is the only line, so the padding keeps the
            // block's height.
            Text(
                text = ticketUIItem.ticketTypeInfo.typeDescription.toTitleCase(),
                modifier = Modifier
                    .width(if (ticketUIItem.barcodeConfig.isFaceValue) 228.dp else 292.dp)
                    .semantics {
                        // Screen readers announce the raw type instead of the visible description,
                        // or an empty description when type is null.
                        this.contentDescription = ticketUIItem.ticketTypeInfo.type ?: ""
                    }
                    .padding(
                        vertical = if (ticketUIItem.seatInfo.isGeneralAdmission || !ticketUIItem.ticketTypeInfo.type.isNullOrEmpty()) 0.dp else 7.dp,
                    ),
                color = color,
                style = TicketsSDKTheme.typography.titleMedium.copy(
                    letterSpacing = 0.02.sp,
                    lineHeight = 18.sp,
                )
            )
        }
        // Resolved on every composition, even when neither branch below uses it.
        val generalAdmissionString =
            stringResource(id = com.dranotix.tickets.R.string.tickets_ticket_details_general_admission)
        // Matching is exact and case-sensitive, so "Reserved" falls through to the raw type.
        val ticketType = if (ticketUIItem.ticketTypeInfo.seatTypeString == "RESERVED") {
            stringResource(com.dranotix.tickets.R.string.tickets_ticket_details_reserved_seat_ticket)
        } else {
            ticketUIItem.ticketTypeInfo.type ?: ""
        }
        // The branch tests type, not ticketType. So a "RESERVED" ticket with an empty type shows
        // no seat line unless it is general admission.
        if (!ticketUIItem.ticketTypeInfo.type.isNullOrEmpty()) {
            // General admission overrides ticketType. Padding is 7dp when there is no description
            // line, matching the single-line case above.
            Text(
                text = if (ticketUIItem.seatInfo.isGeneralAdmission) generalAdmissionString.toTitleCase() else ticketType.toTitleCase(),
                modifier = Modifier
                    .padding(end = 60.dp)
                    .padding(
                        vertical = if (!ticketUIItem.ticketTypeInfo.typeDescription.isNullOrEmpty()) 0.dp else 7.dp
                    ),
                color = color,
                style = TicketsSDKTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.W400,
                    letterSpacing = 0.02.sp,
                    lineHeight = 18.sp,
                ),
                maxLines = 1
            )
        } else if (ticketUIItem.seatInfo.isGeneralAdmission) {
            // Reached only for general admission with an empty type. Unlike the branch above, this
            // label is not title-cased.
            Text(
                text = generalAdmissionString,
                modifier = Modifier
                    .padding(end = 60.dp)
                    .padding(
                        vertical = if (!ticketUIItem.ticketTypeInfo.typeDescription.isNullOrEmpty()) 0.dp else 7.dp
                    ),
                color = color,
                style = TicketsSDKTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.W400,
                    letterSpacing = 0.02.sp,
                    lineHeight = 18.sp,
                ),
                maxLines = 1
            )
        }

    }
}

@Preview
@Composable
fun WayfinderTicketSeatTypePreview(
    @PreviewParameter(WayfinderTicketSeatTypePreviewParameterProvider::class) ticketUIItem: TicketUIItem
) {
    TicketsSDKTheme {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Black text on the white preview background.
            WayfinderTicketSeatType(ticketUIItem, Color.Black)
        }
    }
}
