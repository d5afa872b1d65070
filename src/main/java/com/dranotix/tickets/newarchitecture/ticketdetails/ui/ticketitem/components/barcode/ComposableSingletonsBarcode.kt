package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.presence.RetVersion

/**
 * Composable singletons for Barcode component previews.
 */
internal val sampleBarcodeBlue: @Composable () -> Unit = {
    Barcode(
        barcodeToken = "sample_token_123",
        isSecureBarcodeToken = false,
        retVersion = RetVersion.Default,
        color = Color.Blue,
        section = "101",
        row = "A",
        seat = "15",
        isGeneralAdmission = false,
        isBarcodeScanned = false
    )
}

/**
 * General admission sample. Row and seat are null and only section is given, matching
 * isGeneralAdmission = true.
 */
internal val sampleBarcodeGreen: @Composable () -> Unit = {
    Barcode(
        barcodeToken = "sample_token_456",
        isSecureBarcodeToken = false,
        retVersion = RetVersion.Default,
        color = Color.Green,
        section = "GA Floor",
        row = null,
        seat = null,
        isGeneralAdmission = true,
        isBarcodeScanned = false
    )
}

/**
 * Covers two cases at once: color is null, and isBarcodeScanned is true. No other sample uses
 * either value.
 */
internal val sampleBarcodeNoColor: @Composable () -> Unit = {
    Barcode(
        barcodeToken = "sample_token_789",
        isSecureBarcodeToken = false,
        retVersion = RetVersion.Default,
        color = null,
        section = "202",
        row = "B",
        seat = "20",
        isGeneralAdmission = false,
        isBarcodeScanned = true
    )
}

/**
 * The only sample with isSecureBarcodeToken set to true, so it is the one preview that covers the
 * secure-token path of Barcode.
 */
internal val sampleBarcodeRed: @Composable () -> Unit = {
    Barcode(
        barcodeToken = "third_party_token_001",
        isSecureBarcodeToken = true,
        retVersion = RetVersion.Default,
        color = Color.Red,
        section = "Upper 303",
        row = "C",
        seat = "8",
        isGeneralAdmission = false,
        isBarcodeScanned = false
    )
}
