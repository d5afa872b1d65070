/*
 * Wraps two barcode state composables in parameterless lambdas, passing an empty lambda as each
 * one's only argument.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode

import androidx.compose.runtime.Composable

/**
 * Composable singletons for HiddenBarcode component previews.
 */
internal val hiddenBarcodeScannedState: @Composable () -> Unit = {
    BarcodeScannedState({})
}

internal val hiddenBarcodeAssigneeState: @Composable () -> Unit = {
    BarcodeAssigneeState({})
}
