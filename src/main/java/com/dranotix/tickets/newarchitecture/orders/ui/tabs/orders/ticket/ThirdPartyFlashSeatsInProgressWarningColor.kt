/*
 * Returns the unforced theme warning color through a composable lambda that evaluates
 * TicketsSDKTheme.colors again on each invocation.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ThirdPartyFlashSeatsInProgressWarningColor {
    val color: @Composable () -> Color = @Composable {
        TicketsSDKTheme.colors.warning
    }
}
