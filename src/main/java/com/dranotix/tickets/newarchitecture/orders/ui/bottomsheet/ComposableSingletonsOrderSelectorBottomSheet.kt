/*
 * Keeps three composable lambdas as vals of a Kotlin object, so each is built once and the same
 * instance is handed out on every read. Each lambda has a LazyItemScope receiver, so it can serve
 * as the content of one lazy list item. Together they draw a centered title, a 2 dp divider and a
 * small gap. All colours, type and spacing come from TicketsSDKTheme, so a theme change restyles
 * them without editing this code.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

// Shared lazy list items used by the order selector bottom sheet.
@Suppress("ktlint:standard:backing-property-naming")
internal object `ComposableSingletons$OrderSelectorBottomSheetKt` {
    // Sheet title, centered across the full width
    internal val `lambda$_1195103187`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The string is looked up through stringResource while composing, so it follows the
            // current locale and configuration rather than a cached value.
            Text(
                text = stringResource(id = R.string.orders_screen_order_selector_sheet_title_text),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.titleMedium
            )
        }
    }

    // Divider below the title
    internal val `lambda$967304406`: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.padding(
                top = TicketsSDKTheme.spacings.small
            ),
            thickness = 2.dp,
            color = TicketsSDKTheme.colors.surfaceVariant
        )
    }

    /**
     * Gives a fixed xsmall theme gap; as its own item it takes up a separate slot in the lazy
     * list.
     */
    internal val `lambda$1430641428`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xsmall))
    }
}
