package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.item.barcode

import androidx.compose.runtime.Composable

@Composable
fun BarcodeScannedPreview() {
    // An empty trailing lambda, so the preview runs nothing there.
    BarcodeScanned {
    }
}

@Composable
fun AssigneeTicketBarcodePreview() {
    // The trailing lambda is empty here too.
    AssigneeTicketBarcode {
    }
}
