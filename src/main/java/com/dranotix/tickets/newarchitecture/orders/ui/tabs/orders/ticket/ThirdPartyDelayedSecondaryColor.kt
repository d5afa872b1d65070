package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ThirdPartyDelayedSecondaryColor {
    val color: @Composable () -> Color = @Composable {
        // Uses secondary rather than the onSecondary of ThirdPartyDelayedOnSecondaryColor, still
        // via forceLight().
        TicketsSDKTheme.colors.forceLight().secondary
    }
}
