package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

// Shared composable lambdas used by the order details bottom sheet, filled with sample order data.
@Suppress("ktlint:standard:backing-property-naming")
internal object `ComposableSingletons$OrderDetailsBottomSheetKt` {
    /**
     * Sample call with no-op lambdas in the third, fifth and sixth slots and null in the fourth.
     */
    internal val `lambda$1816944055`: @Composable () -> Unit = {
        OrderDetailsBottomSheet(
            "12345-67890",
            "Oct 21, 2023",
            {},
            null,
            {},
            {}
        )
    }

    /**
     * Identical arguments to the sample above, so both render the same sheet.
     */
    internal val `lambda$_18247042`: @Composable () -> Unit = {
        OrderDetailsBottomSheet(
            "12345-67890",
            "Oct 21, 2023",
            {},
            null,
            {},
            {}
        )
    }

    /**
     * Swaps which of the third and fourth slots is null, and also nulls the fifth.
     */
    internal val `lambda$511217877`: @Composable () -> Unit = {
        OrderDetailsBottomSheet(
            "12345-67890",
            "Oct 21, 2023",
            null,
            {},
            null,
            {}
        )
    }

    /**
     * Receipt button sample with the theme's primary and onPrimary colors, a null fourth argument
     * and a no-op last lambda.
     */
    internal val `lambda$110857730`: @Composable () -> Unit = {
        ViewUrlButton(
            "View Receipt",
            TicketsSDKTheme.colors.primary,
            TicketsSDKTheme.colors.onPrimary,
            null,
            Icons.receipt,
            {}
        )
    }

    internal val `lambda$445142220`: @Composable () -> Unit = {
        OrderDetailsRow("Order Number", "12345-67890")
    }
}
