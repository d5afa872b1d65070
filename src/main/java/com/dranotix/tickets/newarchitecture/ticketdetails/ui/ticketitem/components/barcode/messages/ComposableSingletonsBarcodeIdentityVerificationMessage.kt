package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$BarcodeIdentityVerificationMessageKt` {

    /**
     * This one keeps all defaults, while the next overrides only the url, so the message can be
     * checked with and without a link.
     */
    internal val `lambda$_38554374`: @Composable () -> Unit = composableLambdaInstance(-38554374, false, @Composable {
        BarcodeIdentityVerificationMessage()
    }) as @Composable () -> Unit

    internal val `lambda$1655244095`: @Composable () -> Unit = composableLambdaInstance(1655244095, false, @Composable {
        // The first parameter keeps its default value
        BarcodeIdentityVerificationMessage(url = "http://www.someurl.com")
    }) as @Composable () -> Unit
}
