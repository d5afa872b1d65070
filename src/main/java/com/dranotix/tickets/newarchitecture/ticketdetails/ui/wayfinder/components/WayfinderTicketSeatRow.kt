/*
 * Lays out a ticket's section, row and seat as up to three labelled columns across one full-width
 * row. WayfinderTicketSeatRow adds a column only for each non-null field. TicketInfoColumn stacks
 * a small label over a larger value in the caller's text colour. The preview shows the row on
 * white with black text, using SeatInfo values from a preview parameter provider.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.components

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
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SeatInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.previews.WayfinderTicketSeatRowPreviewParameterProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun WayfinderTicketSeatRow(
    seatInfo: SeatInfo,
    textColor: Color
) {
    // SpaceBetween spreads whichever columns exist, so with only section and seat they sit at the
    // two edges. Bottom alignment keeps the values level when the columns differ in height.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // A null field drops its column entirely rather than showing an empty label.
        seatInfo.section?.let {
            TicketInfoColumn(
                Alignment.Start,
                stringResource(R.string.tickets_ticket_details_section),
                seatInfo.section,
                textColor
            )
        }
        seatInfo.row?.let {
            TicketInfoColumn(
                Alignment.CenterHorizontally,
                stringResource(R.string.tickets_ticket_details_row),
                seatInfo.row,
                textColor
            )
        }
        seatInfo.seat?.let {
            TicketInfoColumn(
                Alignment.End,
                stringResource(R.string.tickets_ticket_details_seat),
                seatInfo.seat,
                textColor
            )
        }
    }
}

@Composable
private fun TicketInfoColumn(
    columnAlignment: Alignment.Horizontal,
    label: String,
    value: String,
    textColor: Color
) {
    // The alignment passed in lines the label and value up with each other, matching the column's
    // place in the row: start, centre or end.
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = columnAlignment
    ) {
        // The explicit size and line height take precedence over those in headingSmall. The label
        // is 12sp against the value's 22sp.
        Text(
            text = label,
            color = textColor,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            style = TicketsSDKTheme.typography.headingSmall
        )
        Text(
            text = value,
            color = textColor,
            fontSize = 22.sp,
            lineHeight = 24.sp,
            style = TicketsSDKTheme.typography.headingSmall
        )
    }
}

@Composable
fun WayfinderTicketSeatRowPreview(
    @PreviewParameter(WayfinderTicketSeatRowPreviewParameterProvider::class)
    seatInfo: SeatInfo,
) {
    TicketsSDKTheme {
        // Fixed white background and black text, padded 16dp, give the row known colours to
        // preview against.
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp)
        ) {
            WayfinderTicketSeatRow(seatInfo, Color.Black)
        }
    }
}
