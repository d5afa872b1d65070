/*
 * Supplies the voided status icon's tint, which is onSecondary of the theme colors after
 * forceLight, resolved as a composable lambda.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object VoidedOnSecondaryColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color = forceLight(TicketsSDKTheme.colors).onSecondary
}
