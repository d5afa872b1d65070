/*
 * Exposes the theme's onSecondary color after forceLight() as a composable lambda, so it is only
 * read when a composable invokes it.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object SoldOnSecondaryColor {
    val color: @Composable () -> Color = @Composable {
        TicketsSDKTheme.colors.forceLight().onSecondary
    }
}
