package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import com.dranotix.core.ui.sdk.spacings.TMSDKSpacings
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/** The spacings of the tickets theme, as the orders error content reads them. */
internal val tmSpacing: TMSDKSpacings
    @Composable
    @ReadOnlyComposable
    get() = TicketsSDKTheme.spacings

/** Title style of the cancel-transfer error dialog. */
internal val orderCancelAlertHeadline: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = TicketsSDKTheme.typography.titleMedium

/** Message style of the cancel-transfer error dialog. */
internal val orderCancelAlertMessage: TextStyle
    @Composable
    @ReadOnlyComposable
    get() = TicketsSDKTheme.typography.bodyMedium
