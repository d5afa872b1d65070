/*
 * Renders a full-width bordered banner saying the barcode cannot be shown. A bold white headline
 * from the wallet-access string sits above a dimmer line from the security-reasons string, and
 * both use the barcode letter spacing and caption style.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun BarcodeUnavailableMessage() {
    // Chain order matters: border is outermost so it frames the whole width, and background comes
    // before padding so the tinted fill also covers the padded area around both texts.
    Column(
        modifier = Modifier
            .border(TicketItemBarcodeDefaults.BORDER_WIDTH, Color.White.copy(0.2f))
            .fillMaxWidth()
            .background(TicketsSDKTheme.colors.onErrorContainer.copy(0.8f))
            .padding(TicketsSDKTheme.spacings.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weight 700 sets this headline apart from the line below, which keeps the caption style's
        // own weight.
        Text(
            text = stringResource(R.string.tickets_ticket_details_add_to_wallet_to_access_ticket),
            color = Color.White,
            fontWeight = FontWeight(700),
            letterSpacing = TicketItemBarcodeDefaults.LETTER_SPACING,
            style = TicketsSDKTheme.typography.captionMedium
        )
        // Colour comes from MaterialTheme at 80% alpha rather than the SDK palette, so it follows
        // whatever Material colour scheme encloses the banner.
        Text(
            text = stringResource(R.string.tickets_ticket_details_barcode_unavailable_security_reasons),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
            letterSpacing = TicketItemBarcodeDefaults.LETTER_SPACING,
            style = TicketsSDKTheme.typography.captionMedium
        )
    }
}

/**
 * Public preview that draws the banner inside TicketsSDKPreviewTheme.
 */
@Preview
@Composable
fun BarcodeUnavailableMessagePreview() = TicketsSDKPreviewTheme {
    BarcodeUnavailableMessage()
}
