/*
 * Draws the seat-type block of a wayfinder ticket as a left-aligned column of up to two text
 * lines: an optional title-cased description, then a single-line seat label. The label shows the
 * general admission string when isGeneralAdmission is set. Otherwise it shows the reserved-seat
 * string when seatTypeString is "RESERVED", or the raw type in any other case. A line drawn alone
 * gets 7.dp of vertical padding, and two lines sit flush against each other. The preview draws the
 * composable inside the theme on a white background, using data from a parameter provider.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.components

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
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.previews.WayfinderTicketSeatTypePreviewData
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.previews.WayfinderTicketSeatTypePreviewParameterProvider
import com.dranotix.tickets.newarchitecture.util.text.toTitleCase
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun WayfinderTicketSeatType(
    ticketTypeInfo: TicketTypeInfo,
    isGeneralAdmission: Boolean,
    isFaceValue: Boolean,
    textColor: Color
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Maximum width allowed for the seat type text, adjusted based on face value
        val maxWidth = (if (isFaceValue) 228 else 292).dp
        // True only for a non-null, non-empty description; it gates the first Text and removes the
        // vertical padding from the label line.
        val hasDescription = !ticketTypeInfo.typeDescription.isNullOrEmpty()
        // True exactly when the label line below will be drawn (any non-empty type, or a general
        // admission ticket with no type), so the description then carries no padding.
        val isSpacingZero = isGeneralAdmission || !ticketTypeInfo.type.isNullOrEmpty()
        if (hasDescription) {
            Text(
                text = ticketTypeInfo.typeDescription.toTitleCase(),
                modifier = Modifier
                    .width(maxWidth)
                    .semantics {
                        // Screen readers hear the type rather than the visible description; a null
                        // type gives an empty content description.
                        contentDescription = ticketTypeInfo.type ?: ""
                    }
                    .padding(
                        vertical = if (isSpacingZero) {
                            0.dp
                        } else {
                            7.dp
                        }
                    ),
                color = textColor,
                style = TicketsSDKTheme.typography.titleMedium.copy(
                    letterSpacing = 0.02.sp,
                    lineHeight = 18.sp
                )
            )
        }

        val generalAdmissionText = stringResource(R.string.tickets_ticket_details_general_admission)
        // Exact, case-sensitive match; any other value, null included, falls back to type, so
        // seatTypeString "RESERVED" with type "Floor" shows the reserved-seat string, not "Floor".
        val seatTypeText = if (ticketTypeInfo.seatTypeString == "RESERVED") {
            stringResource(R.string.tickets_ticket_details_reserved_seat_ticket)
        } else {
            ticketTypeInfo.type ?: ""
        }

        // With a non-empty type the label is always drawn, and isGeneralAdmission takes precedence
        // over both the reserved string and the type.
        if (!ticketTypeInfo.type.isNullOrEmpty()) {
            Text(
                text = if (isGeneralAdmission) generalAdmissionText.toTitleCase() else seatTypeText.toTitleCase(),
                modifier = Modifier
                    .padding(end = 60.dp)
                    .padding(vertical = if (hasDescription) 0.dp else 7.dp),
                color = textColor,
                maxLines = 1,
                style = TicketsSDKTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.W400,
                    letterSpacing = 0.02.sp,
                    lineHeight = 18.sp
                )
            )
        } else {
            // Without a type, only general admission tickets get a label, and the resource string
            // is used as is, without toTitleCase.
            if (isGeneralAdmission) {
                Text(
                    text = generalAdmissionText,
                    modifier = Modifier
                        .padding(end = 60.dp)
                        .padding(vertical = if (hasDescription) 0.dp else 7.dp),
                    color = textColor,
                    maxLines = 1,
                    style = TicketsSDKTheme.typography.titleSmall.copy(
                        fontWeight = FontWeight.W400,
                        letterSpacing = 0.02.sp,
                        lineHeight = 18.sp
                    )
                )
            }
        }
    }
}

@Preview
@Composable
internal fun WayfinderTicketSeatTypePreview(
    @PreviewParameter(WayfinderTicketSeatTypePreviewParameterProvider::class)
    previewData: WayfinderTicketSeatTypePreviewData
) {
    TicketsSDKTheme {
        Column(
            modifier = Modifier
                .background(color = Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Text is black here so it stays readable on the preview's white background.
            WayfinderTicketSeatType(
                ticketTypeInfo = previewData.ticketTypeInfo,
                isGeneralAdmission = previewData.isGeneralAdmission,
                isFaceValue = previewData.isFaceValue,
                textColor = Color.Black
            )
        }
    }
}
