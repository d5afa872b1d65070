package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Provides the `onSecondary` color of a ThirdPartyUPSFailed item.
 * It is a forced light version of the `onSecondary` color used in the SDK theme.
 */
internal val ThirdPartyUPSFailedOnSecondaryColor: @Composable () -> Color = { forceLight(TicketsSDKTheme.colors).onSecondary }
