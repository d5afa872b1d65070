package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$BarcodeUnavailableMessageKt` {

    /**
     * The false flag marks the lambda as untracked, since it captures no changing state.
     */
    internal val `lambda$_756491136`: @Composable () -> Unit = composableLambdaInstance(-756491136, false, @Composable {
        BarcodeUnavailableMessage()
    }) as @Composable () -> Unit
}
