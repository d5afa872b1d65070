/*
 * Exposes one composable lambda that returns the theme's warning colour unchanged.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ThirdPartyNotificationTicketWarningColor {
    /**
     * Invoke only during composition, because it reads TicketsSDKTheme.
     */
    val color: @Composable () -> Color = @Composable {
        // Warning color taken straight from TicketsSDKTheme.colors without forceLight().
        TicketsSDKTheme.colors.warning
    }
}
