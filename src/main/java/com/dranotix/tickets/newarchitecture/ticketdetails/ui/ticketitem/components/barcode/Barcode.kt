/*
 * Renders a ticket's secure-entry barcode in Compose, with one spoken description standing in for
 * its contents. Barcode packs the token and its flags into SecureEntryFragment.TokenData and draws
 * SecureEntryComposable inside a Box. contentDescriptionForBarcodeContainer builds the Box's
 * description from section, row, seat and the general-admission flag, using localized string
 * resources. Voucher tickets also get VoucherSeatInfo after the barcode. Four previews cover the
 * assigned-seat, general-admission, voucher and third-party cases.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.presence.RetVersion
import com.dranotix.presence.SecureEntryComposable
import com.dranotix.presence.SecureEntryFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher.VoucherSeatInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme

@Composable
fun Barcode(
    token: String,
    isThirdParty: Boolean,
    retVersion: RetVersion,
    wayfindingBackgroundColor: Color?,
    section: String?,
    row: String?,
    seat: String?,
    isGeneralAdmission: Boolean,
    isVoucher: Boolean,
    allowEmptyAssertion: Boolean = true,
) {
    // The arguments are positional, so their order must match the TokenData constructor's
    // parameter order.
    val secureEntryTokenData = SecureEntryFragment.TokenData(
        token,
        isThirdParty,
        retVersion,
        isVoucher,
        allowEmptyAssertion,
    )

    // This is built during composition rather than inside the semantics lambda, because it calls
    // stringResource, which is itself composable.
    val contentDescription = contentDescriptionForBarcodeContainer(section, row, seat, isGeneralAdmission)

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .testTag("tmsdk_barcode_img")
            .clearAndSetSemantics { this.contentDescription = contentDescription }
    ) {
        SecureEntryComposable(secureEntryTokenData, wayfindingBackgroundColor)
    }

    if (isVoucher) {
        // Null section, row or seat values are passed on as empty strings.
        VoucherSeatInfo(section.orEmpty(), row.orEmpty(), seat.orEmpty())
    }
}

@Composable
private fun contentDescriptionForBarcodeContainer(
    section: String?,
    row: String?,
    seat: String?,
    isGeneralAdmission: Boolean,
): String {
    // For example, an assigned seat with section "A", row "3" and seat "7" yields the barcode-for
    // text, a space, then section text " A," followed by row text " 3," and seat text " 7." with
    // no space after each comma.
    val contentDescriptionBuilder = StringBuilder()
    contentDescriptionBuilder.append(stringResource(R.string.tickets_ticket_details_barcode_for) + " ")
    if (section != null) {
        contentDescriptionBuilder.append(stringResource(R.string.tickets_ticket_details_section) + " $section")
        contentDescriptionBuilder.append(",")
    }
    // For general admission, row and seat are ignored even when they are non-null, and the
    // general-admission text takes their place.
    if (!isGeneralAdmission) {
        if (row != null) {
            contentDescriptionBuilder.append(stringResource(R.string.tickets_ticket_details_row) + " $row")
            contentDescriptionBuilder.append(",")
        }
        if (seat != null) {
            contentDescriptionBuilder.append(stringResource(R.string.tickets_ticket_details_seat) + " $seat")
            contentDescriptionBuilder.append(".")
        }
    }
    else {
        contentDescriptionBuilder.append(stringResource(R.string.tickets_ticket_seat_type_general_admission))
        contentDescriptionBuilder.append(".")
    }

    return contentDescriptionBuilder.toString()
}

@Preview
@Composable
private fun BarcodeAssignedSeatPreview() {
    TicketsSDKPreviewTheme {
        // Section, row and seat are passed positionally here, after named arguments, which Kotlin
        // allows only because each one is still in its declared position.
        Barcode(
            "987654321",
            isThirdParty = false,
            retVersion = RetVersion.Default,
            wayfindingBackgroundColor = Color.Black,
            "Section",
            "Row",
            "Seat",
            false,
            false,
        )
    }
}

@Preview
@Composable
private fun BarcodeGeneralAdmissionPreview() {
    TicketsSDKPreviewTheme {
        // The row is supplied but never read for the description, because isGeneralAdmission is
        // true; the null seat is likewise never used.
        Barcode(
            "987654321",
            isThirdParty = false,
            retVersion = RetVersion.Default,
            wayfindingBackgroundColor = Color.Black,
            "Section",
            "Row",
            null,
            true,
            false,
        )
    }
}

@Preview
@Composable
private fun BarcodeVoucherPreview() {
    TicketsSDKPreviewTheme {
        Barcode(
            "987654321",
            isThirdParty = false,
            retVersion = RetVersion.Default,
            wayfindingBackgroundColor = Color.Black,
            "Section",
            "Row",
            "Seat",
            false,
            true
        )
    }
}

@Preview
@Composable
private fun BarcodeThirdPartyPreview() {
    TicketsSDKPreviewTheme {
        // The remaining arguments are named here, so this call does not depend on their parameter
        // order.
        Barcode(
            "987654321",
            isThirdParty = true,
            retVersion = RetVersion.Default,
            wayfindingBackgroundColor = Color.Black,
            "Section",
            "Row",
            "Seat",
            isGeneralAdmission = false,
            isVoucher = false
        )
    }
}
