package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ThirdPartyFlashSeatsNotificationOnSecondaryColor {
    val color: @Composable () -> Color = @Composable {
        // Read from forceLight() colors, unlike ThirdPartyFlashSeatsNotificationWarningColor,
        // which uses warning without forcing.
        TicketsSDKTheme.colors.forceLight().onSecondary
    }
}
