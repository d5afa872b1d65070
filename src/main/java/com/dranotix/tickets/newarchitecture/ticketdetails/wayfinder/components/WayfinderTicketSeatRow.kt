/*
 * Renders a ticket's section, row and seat as up to three labelled columns across the full width,
 * each shown only when its value is non-null. WayfinderTicketSeatRow picks which columns appear
 * and their horizontal alignment, and TicketInfoColumn draws a small title over a larger value in
 * the caller's color. A preview shows the row in the SDK theme for each item a parameter provider
 * supplies.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews.WayfinderTicketSeatRowPreviewParameterProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun WayfinderTicketSeatRow(ticketUIItem: TicketUIItem, color: Color) {
    // SpaceBetween puts the first shown column at the left edge and the last at the right, so with
    // all three present the row column sits in the middle; with row null, section and seat take
    // the two edges.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // A null section adds no placeholder, so the remaining columns redistribute across the
        // width.
        ticketUIItem.seatInfo.section?.let { section ->
            TicketInfoColumn(
                horizontal = Alignment.Start,
                title = stringResource(R.string.tickets_ticket_details_section),
                value = section,
                color
            )
        }

        ticketUIItem.seatInfo.row?.let { row ->
            TicketInfoColumn(
                horizontal = Alignment.CenterHorizontally,
                title = stringResource(R.string.tickets_ticket_details_row),
                value = row,
                color
            )
        }

        ticketUIItem.seatInfo.seat?.let { seat ->
            TicketInfoColumn(
                horizontal = Alignment.End,
                title = stringResource(R.string.tickets_ticket_details_seat),
                value = seat,
                color
            )
        }
    }
}

@Composable
private fun TicketInfoColumn(
    horizontal: Alignment.Horizontal,
    title: String,
    value: String,
    color: Color
) {
    // The Row aligns column bottoms, so values stay level even if a title wraps onto extra lines.
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = horizontal
    ) {
        Text(
            text = title,
            color = color,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            style = TicketsSDKTheme.typography.headingSmall
        )

        // The explicit 22sp size, against the title's 12sp, overrides the size from the
        // headingSmall style.
        Text(
            text = value,
            color = color,
            fontSize = 22.sp,
            lineHeight = 24.sp,
            style = TicketsSDKTheme.typography.headingSmall
        )
    }
}

@Preview
@Composable
fun WayfinderTicketSeatRowPreview(
    @PreviewParameter(WayfinderTicketSeatRowPreviewParameterProvider::class)
    ticketUIItem: TicketUIItem
) {
    // The preview puts black text on a padded white background.
    TicketsSDKTheme {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WayfinderTicketSeatRow(ticketUIItem, Color.Black)
        }
    }
}
