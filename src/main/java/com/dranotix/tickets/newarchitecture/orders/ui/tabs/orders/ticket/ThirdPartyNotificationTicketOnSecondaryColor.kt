package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ThirdPartyNotificationTicketOnSecondaryColor {
    val color: @Composable () -> Color = @Composable {
        // onSecondary via forceLight(), in contrast to ThirdPartyNotificationTicketWarningColor,
        // which uses the unforced warning color.
        TicketsSDKTheme.colors.forceLight().onSecondary
    }
}
