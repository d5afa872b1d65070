/*
 * Two fixed composable lambdas call VoucherItemDetails, one with description text and one with
 * null, covering both kinds of value the nullable parameter accepts.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.runtime.Composable

internal object VoucherItemDetailsSingletons {
    val withDescription =
        @Composable {
            VoucherItemDetails(
                description = "Premium parking pass - Lot A"
            )
        }
    val withoutDescription =
        @Composable {
            VoucherItemDetails(
                description = null
            )
        }
}
