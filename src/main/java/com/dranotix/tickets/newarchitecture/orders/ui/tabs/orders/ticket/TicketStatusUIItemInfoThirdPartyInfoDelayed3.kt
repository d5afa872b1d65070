package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object TicketStatusUIItemInfoThirdPartyInfoDelayed3 {
    val color: @Composable () -> Color = @Composable {
        // Uses secondary rather than the onSecondary of the Delayed2 color, still via
        // forceLight().
        TicketsSDKTheme.colors.forceLight().secondary
    }
}
