package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$BarcodeHelpCenterMessageKt` {

    /**
     * Two variants sit side by side: this one keeps every default, the next overrides only the
     * url, so both forms can be compared.
     */
    internal val `lambda$1232860852`: @Composable () -> Unit = composableLambdaInstance(1232860852, false, @Composable {
        BarcodeHelpCenterMessage()
    }) as @Composable () -> Unit

    internal val `lambda$149118111`: @Composable () -> Unit = composableLambdaInstance(149118111, false, @Composable {
        // The first parameter keeps its default value
        BarcodeHelpCenterMessage(url = "http://www.someurl.com")
    }) as @Composable () -> Unit
}
