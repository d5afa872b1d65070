/*
 * Holds two fixed composable lambdas that render VoucherBarcode with identical header colors and
 * logo flag, differing only in whether a barcode string is supplied. As vals on an object, each
 * lambda is built once and the same instance is returned on every access.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI

internal object VoucherBarcodeSingletons {
    val withBarcode =
        @Composable {
            VoucherBarcode(
                headerUI = HeaderUI(
                    background = SolidColor(Color(0xFF024DDF)),
                    contentColor = Color.White
                ),
                shouldShowTmLogo = true,
                barcode = "sample_voucher_barcode"
            )
        }
    /**
     * Same inputs as withBarcode except that barcode is null, which isolates the missing-barcode
     * case.
     */
    val withoutBarcode =
        @Composable {
            VoucherBarcode(
                headerUI = HeaderUI(
                    background = SolidColor(Color(0xFF024DDF)),
                    contentColor = Color.White
                ),
                shouldShowTmLogo = true,
                barcode = null
            )
        }
}
