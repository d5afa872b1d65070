/*
 * Exposes one lambda that returns onSecondary from the forced-light theme colours.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ThirdPartyDelayedOnSecondaryColor {
    val color: @Composable () -> Color = @Composable {
        // Read through forceLight(), so it can differ from TicketsSDKTheme.colors.onSecondary.
        TicketsSDKTheme.colors.forceLight().onSecondary
    }
}
