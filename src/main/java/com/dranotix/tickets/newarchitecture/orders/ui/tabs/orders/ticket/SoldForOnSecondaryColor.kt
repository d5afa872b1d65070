package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object SoldForOnSecondaryColor {
    /**
     * Gives the same forceLight().onSecondary value as SoldOnSecondaryColor, but editing one does
     * not change the other.
     */
    val color: @Composable () -> Color = @Composable {
        TicketsSDKTheme.colors.forceLight().onSecondary
    }
}
