package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object VoucherCardDetailsSingletons {
    val lambda483922875 =
        @Composable {
            VoucherCardDetails(
                amount = "25.00",
                symbol = "$"
            )
        }
    /**
     * The price is passed as a preformatted string, so no rounding or formatting happens here.
     */
    val lambda1512132670 =
        @Composable {
            VoucherCardDetails(
                amount = "150.50",
                symbol = "$"
            )
        }
    /**
     * The euro symbol shows the currency symbol is passed on its own, apart from the price.
     */
    val lambda801020936 =
        @Composable {
            VoucherCardDetails(
                amount = "75.00",
                symbol = "€"
            )
        }
}
