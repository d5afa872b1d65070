/*
 * Draws a single-line wallet-only banner. It uses the same wallet-access string, border, tint and
 * caption styling as the unavailable-barcode headline, but as one Text with no second line and no
 * bold weight.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun BarcodeWalletOnlyMessage(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its size or offset wraps the border. The chain then
    // fills the width, and padding sits inside the tinted background because background precedes
    // it.
    Text(
        text = stringResource(R.string.tickets_ticket_details_add_to_wallet_to_access_ticket),
        modifier = modifier
            .border(TicketItemBarcodeDefaults.BORDER_WIDTH, Color.White.copy(0.2f))
            .background(TicketsSDKTheme.colors.onErrorContainer.copy(0.8f))
            .fillMaxWidth()
            .padding(TicketsSDKTheme.spacings.small),
        color = Color.White,
        letterSpacing = TicketItemBarcodeDefaults.LETTER_SPACING,
        style = TicketsSDKTheme.typography.captionMedium,
    )
}

/**
 * Private preview drawing the banner with its default modifier.
 */
@Preview
@Composable
private fun BarcodeWalletOnlyMessagePreview() = TicketsSDKPreviewTheme {
    BarcodeWalletOnlyMessage()
}
