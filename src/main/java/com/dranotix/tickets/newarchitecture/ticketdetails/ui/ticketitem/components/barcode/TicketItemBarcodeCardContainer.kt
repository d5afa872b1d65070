/*
 * Draws the shared card shell for barcode-area messages: a box with a faint white
 * one-pixel-density border over a translucent error-container fill, spanning the available width
 * with 12dp of inner padding. Callers pass their own text or controls as the content slot, and the
 * message composables in this package wrap themselves in it.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults.BACKGROUND_ALPHA
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults.BORDER_ALPHA
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun BarcodeCardContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Padding comes last in the chain, so the 12dp inset only pushes the content inward. The
    // border and the background also cover the padded margin.
    Box(
        modifier =
            modifier
                .border(
                    1.dp,
                    Color.White
                        .copy(alpha = BORDER_ALPHA)
                ).background(
                    color = TicketsSDKTheme.colors.onErrorContainer
                        .copy(alpha = BACKGROUND_ALPHA)
                ).fillMaxWidth()
                .padding(12.dp)
    ) {
        content()
    }
}
