/*
 * Exposes the theme warning color, without forceLight(), as a composable lambda, so only
 * composable code can invoke it.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ThirdPartyFlashSeatsNotificationWarningColor {
    val color: @Composable () -> Color = @Composable {
        TicketsSDKTheme.colors.warning
    }
}
