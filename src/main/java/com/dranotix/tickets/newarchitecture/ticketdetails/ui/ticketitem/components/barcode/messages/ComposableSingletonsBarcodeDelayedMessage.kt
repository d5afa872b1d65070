package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$BarcodeDelayedMessageKt` {

    internal val `lambda$2413504`: @Composable () -> Unit = composableLambdaInstance(2413504, false, @Composable {
        BarcodeDelayedMessage()
    }) as @Composable () -> Unit

    /**
     * A fixed sample date and time, so the delayed message can be seen with values filled in and
     * not only in its default form.
     */
    internal val `lambda$_1816937427`: @Composable () -> Unit = composableLambdaInstance(-1816937427, false, @Composable {
        BarcodeDelayedMessage("Nov 3", "2:00 PM")
    }) as @Composable () -> Unit
}
