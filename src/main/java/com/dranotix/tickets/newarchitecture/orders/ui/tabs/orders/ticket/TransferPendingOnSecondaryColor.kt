package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Provides the `onSecondary` color of a ticket with transfer status pending.
 * The color is forced to light theme.
 */
internal val TransferPendingOnSecondaryColor: @Composable () -> Color = { forceLight(TicketsSDKTheme.colors).onSecondary }
