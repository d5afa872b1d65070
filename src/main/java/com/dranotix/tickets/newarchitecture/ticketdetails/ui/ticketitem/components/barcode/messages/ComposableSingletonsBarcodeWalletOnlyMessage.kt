package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$BarcodeWalletOnlyMessageKt` {

    /**
     * It is called with no arguments, so only its default form is available here.
     */
    internal val `lambda$_1523762222`: @Composable () -> Unit = composableLambdaInstance(-1523762222, false, @Composable {
        BarcodeWalletOnlyMessage()
    }) as @Composable () -> Unit
}
