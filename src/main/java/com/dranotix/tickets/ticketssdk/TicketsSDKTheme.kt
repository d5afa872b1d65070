package com.dranotix.tickets.ticketssdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.core.ui.sdk.colors.TMSDKColors
import com.dranotix.core.ui.sdk.spacings.TMSDKSpacings
import com.dranotix.core.ui.sdk.typography.TMSDKTypography

/**
 * Forwards to TMSDKTheme so SDK screens share its typography, colours and spacings. The getters
 * are read-only composables, usable only during composition.
 */
object TicketsSDKTheme {
    val typography: TMSDKTypography
        @Composable
        @ReadOnlyComposable
        get() = TMSDKTheme.typography

    val colors: TMSDKColors
        @Composable
        @ReadOnlyComposable
        get() = TMSDKTheme.colors

    val spacings: TMSDKSpacings
        @Composable
        @ReadOnlyComposable
        get() = TMSDKTheme.spacings
}
