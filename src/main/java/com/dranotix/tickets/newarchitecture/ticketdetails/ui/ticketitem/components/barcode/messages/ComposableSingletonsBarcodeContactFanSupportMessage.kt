package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Each lambda is held once in this object, so every caller gets the same instance and
 * recomposition can skip it rather than see a new one.
 */
object `ComposableSingletons$BarcodeContactFanSupportMessageKt` {

    internal val `lambda$_1757561084`: @Composable () -> Unit = composableLambdaInstance(-1757561084, false, @Composable {
        // The colour is fixed to white instead of coming from the theme; only the typography and
        // letter spacing come from shared settings.
        Text(
            text = stringResource(R.string.tickets_ticket_details_barcode_suppressed_contact_fan_support),
            color = Color.White,
            letterSpacing = TicketItemBarcodeDefaults.LETTER_SPACING,
            style = TicketsSDKTheme.typography.captionMedium,
        )
    }) as @Composable () -> Unit

    internal val `lambda$1185063936`: @Composable () -> Unit = composableLambdaInstance(1185063936, false, @Composable {
        BarcodeContactFanSupportMessage()
    }) as @Composable () -> Unit
}
