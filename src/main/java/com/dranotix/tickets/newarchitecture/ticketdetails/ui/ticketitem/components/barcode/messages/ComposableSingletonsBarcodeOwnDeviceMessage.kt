package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$BarcodeOwnDeviceMessageKt` {

    /**
     * The key passed to composableLambdaInstance must stay unique and unchanged for this lambda's
     * group.
     */
    internal val `lambda$1570958336`: @Composable () -> Unit = composableLambdaInstance(1570958336, false, @Composable {
        BarcodeOwnDeviceMessage()
    }) as @Composable () -> Unit
}
