/*
 * Two fixed composable lambdas call VoucherSeatInfo with section, row and seat strings, and the
 * second uses longer values in all three fields to contrast with the short ones.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.runtime.Composable

internal object VoucherSeatInfoSingletons {
    val shortSeatInfo =
        @Composable {
            VoucherSeatInfo(
                section = "101",
                row = "A",
                seat = "15"
            )
        }
    val longSeatInfo =
        @Composable {
            VoucherSeatInfo(
                section = "Upper Level 202",
                row = "AA",
                seat = "123"
            )
        }
}
