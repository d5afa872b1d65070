/*
 * Gives the pending-transfer-to icon its tint, which is onSecondary from the theme colors after
 * forceLight, read when invoked during composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object TransferPendingToOnSecondaryColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color {
        return forceLight(TicketsSDKTheme.colors).onSecondary
    }
}
