package com.dranotix.tickets.newarchitecture.ticketdetails.ui.voucher

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object VoucherItemDetailsSingletons {
    val lambda487899173 =
        @Composable {
            VoucherItemDetails(
                description = "Premium parking pass - Lot A"
            )
        }
    /**
     * A null name sits beside the populated one above, so both cases are covered.
     */
    val lambda265072926 =
        @Composable {
            VoucherItemDetails(
                description = null
            )
        }
}
