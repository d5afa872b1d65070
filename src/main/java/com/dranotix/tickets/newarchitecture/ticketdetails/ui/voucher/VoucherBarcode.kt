/*
 * Renders a voucher's barcode area: the ticket header is drawn first, with a top-centred column
 * stacked over it. The column shows a wallet-only message when no usable barcode is given, and
 * otherwise a secure-entry barcode. The caller supplies the header styling and the logo flag, and
 * the two previews cover each branch.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.dranotix.presence.RetVersion
import com.dranotix.presence.SecureEntryComposable
import com.dranotix.presence.SecureEntryFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.PreviewTickets
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.TicketItemHeader
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.TicketItemBarcodeDefaults
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.barcode.messages.BarcodeWalletOnlyMessage
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun VoucherBarcode(
    headerUI: HeaderUI,
    shouldShowTmLogo: Boolean,
    modifier: Modifier = Modifier,
    barcode: String? = null,
) {
    // A Box stacks its children, so the Column below is drawn over the header. The caller's
    // modifier comes before fillMaxWidth, so its own settings apply first.
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        TicketItemHeader(
            headerUI,
            false,
            shouldShowTmLogo,
        )
        // Horizontal padding comes from the theme, while vertical padding uses the shared barcode
        // default, so this content lines up with other barcode layouts.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = TicketsSDKTheme.spacings.large,
                    vertical = TicketItemBarcodeDefaults.VERTICAL_PADDING_STANDARD,
                )
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // isNullOrBlank sends null, "" and whitespace such as "  " to the message. It also
            // smart-casts barcode to a non-null String in the else branch, which lets it be passed
            // to TokenData.
            if (barcode.isNullOrBlank()) {
                BarcodeWalletOnlyMessage()
            } else {
                // The string is resolved here because stringResource is composable and cannot be
                // called inside the semantics lambda.
                val contentDescription = stringResource(id = R.string.tickets_scan_to_redeem)

                // clearAndSetSemantics drops whatever semantics the secure-entry content exposes,
                // so accessibility services announce only the scan-to-redeem description. The test
                // tag lets UI tests find this box.
                Box(
                    modifier = Modifier
                        .testTag("tmsdk_voucher_barcode_img")
                        .clearAndSetSemantics {
                            this.contentDescription = contentDescription
                        }
                ) {
                    SecureEntryComposable(
                        SecureEntryFragment.TokenData(
                            barcode,
                            false,
                            RetVersion.Default,
                            true,
                        ),
                        null,
                    )
                }
            }
        }
    }
}

/**
 * The non-blank barcode drives the secure-entry branch.
 */
@PreviewTickets
@Composable
private fun VoucherBarcodePreview() {
    TicketsSDKPreviewTheme {
        VoucherBarcode(
            headerUI = HeaderUI(SolidColor(Color(0xFF024DDF)), Color.White),
            shouldShowTmLogo = false,
            barcode = "3345989",
            modifier = Modifier
        )
    }
}

/**
 * barcode is left at its null default, which drives the wallet-only message branch.
 */
@PreviewTickets
@Composable
private fun VoucherBarcodeWalletOnlyPreview() {
    TicketsSDKPreviewTheme {
        VoucherBarcode(
            headerUI = HeaderUI(SolidColor(Color(0xFF024DDF)), Color.White),
            shouldShowTmLogo = false,
            modifier = Modifier
        )
    }
}
