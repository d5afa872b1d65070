/*
 * Supplies three fixed composable lambdas that call VoucherCardDetails with an amount and a
 * currency symbol, covering a whole amount, an amount with cents and a non-dollar symbol. Amounts
 * are passed as preformatted text, not numbers.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.runtime.Composable

internal object VoucherCardDetailsSingletons {
    val wholeDollarAmount =
        @Composable {
            VoucherCardDetails(
                amount = "25.00",
                symbol = "$"
            )
        }
    val dollarAmountWithCents =
        @Composable {
            VoucherCardDetails(
                amount = "150.50",
                symbol = "$"
            )
        }
    val euroAmount =
        @Composable {
            VoucherCardDetails(
                amount = "75.00",
                symbol = "€"
            )
        }
}
