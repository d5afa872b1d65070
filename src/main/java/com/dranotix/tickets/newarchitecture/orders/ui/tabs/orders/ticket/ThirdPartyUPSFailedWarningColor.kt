package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Provides the `warning` color of a ThirdPartyUPSFailed item,
 * taken as is from the SDK theme.
 */
internal val ThirdPartyUPSFailedWarningColor: @Composable () -> Color = { TicketsSDKTheme.colors.warning }
