/*
 * Gives the assign status icon its tint, which is onSecondary from the theme colors after
 * forceLight, as a composable color lambda.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object AssignStatusIconOnSecondaryColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color = forceLight(TicketsSDKTheme.colors).onSecondary
}
