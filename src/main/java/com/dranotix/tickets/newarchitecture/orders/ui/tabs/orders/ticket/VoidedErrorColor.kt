/*
 * Supplies the theme error color as the composable background color of the voided status row.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal  object VoidedErrorColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color = TicketsSDKTheme.colors.error
}
