/*
 * Renders a banner telling the user the tickets are on their own device. It shows an icon beside
 * white caption text in the same bordered, translucent error-container box as
 * BarcodeIdentityVerificationMessage. It takes no parameters, so its icon and text come only from
 * resources, and one preview shows it inside TicketsSDKPreviewTheme.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme

@Composable
internal fun BarcodeOwnDeviceMessage() {
    // fillMaxWidth comes before background so the tint spans the full row width, and padding comes
    // last so it insets the icon and text inside the tint. Top alignment keeps the icon level with
    // the first line when the text wraps.
    Row(
        modifier = Modifier
            .border(
                width = TicketItemBarcodeDefaults.BORDER_WIDTH,
                color = Color.White.copy(alpha = .2f)
            )
            .fillMaxWidth()
            .background(color = TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f))
            .padding(TicketsSDKTheme.spacings.small),
        horizontalArrangement = Arrangement.spacedBy(
            TicketsSDKTheme.spacings.small,
            Alignment.Start
        ),
        verticalAlignment = Alignment.Top
    ) {
        // A null content description marks the icon as decorative, so accessibility services read
        // only the text.
        Image(
            painter = painterResource(id = R.drawable.transfer_base),
            contentDescription = null
        )
        Text(
            text = stringResource(R.string.tickets_ticket_details_tickets_on_own_device),
            color = Color.White,
            letterSpacing = TicketItemBarcodeDefaults.LETTER_SPACING,
            style = TicketsSDKTheme.typography.captionMedium
        )
    }
}

@Preview
@Composable
internal fun BarcodeOwnDeviceMessagePreview() {
    TicketsSDKPreviewTheme {
        BarcodeOwnDeviceMessage()
    }
}
