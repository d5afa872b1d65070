/*
 * Supplies the theme's warning color, read without forceLight(), through a composable lambda that
 * callers must invoke from composable code.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ThirdPartyFlashSeatsCompletedWarningColor {
    val color: @Composable () -> Color = @Composable {
        TicketsSDKTheme.colors.warning
    }
}
