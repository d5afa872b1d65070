/*
 * Holds four fixed composable lambdas, each calling Barcode with hard-coded sample values.
 * Together they cover four argument combinations: a numbered seat, general admission with null row
 * and seat, a voucher with no wayfinding color, and a third-party token. Sharing one Barcode
 * signature lets each case be rendered on its own without any live ticket data.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.presence.RetVersion

/**
 * Composable singletons for Barcode component previews.
 */
internal val sampleBarcodeBlue: @Composable () -> Unit = {
    Barcode(
        token = "sample_token_123",
        isThirdParty = false,
        retVersion = RetVersion.Default,
        wayfindingBackgroundColor = Color.Blue,
        section = "101",
        row = "A",
        seat = "15",
        isGeneralAdmission = false,
        isVoucher = false
    )
}

/**
 * This is the general-admission case: row and seat are null, isGeneralAdmission is true, and the
 * section is free text.
 */
internal val sampleBarcodeGreen: @Composable () -> Unit = {
    Barcode(
        token = "sample_token_456",
        isThirdParty = false,
        retVersion = RetVersion.Default,
        wayfindingBackgroundColor = Color.Green,
        section = "GA Floor",
        row = null,
        seat = null,
        isGeneralAdmission = true,
        isVoucher = false
    )
}

/**
 * This is the only sample passing a null wayfindingBackgroundColor, and the only one with
 * isVoucher set to true.
 */
internal val sampleBarcodeNoColor: @Composable () -> Unit = {
    Barcode(
        token = "sample_token_789",
        isThirdParty = false,
        retVersion = RetVersion.Default,
        wayfindingBackgroundColor = null,
        section = "202",
        row = "B",
        seat = "20",
        isGeneralAdmission = false,
        isVoucher = true
    )
}

/**
 * This is the only sample with isThirdParty set to true, paired here with a red wayfinding color
 * and a full seat location.
 */
internal val sampleBarcodeRed: @Composable () -> Unit = {
    Barcode(
        token = "third_party_token_001",
        isThirdParty = true,
        retVersion = RetVersion.Default,
        wayfindingBackgroundColor = Color.Red,
        section = "Upper 303",
        row = "C",
        seat = "8",
        isGeneralAdmission = false,
        isVoucher = false
    )
}
