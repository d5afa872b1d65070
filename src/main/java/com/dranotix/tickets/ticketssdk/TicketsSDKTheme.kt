/*
 * Supplies the Tickets SDK's Compose theme. The TicketsSDKTheme object passes typography, colors
 * and spacings straight through from TMSDKTheme. The TicketsSDKTheme composable chooses a light or
 * dark client palette and gives it to TMSDKTheme. In previews that palette is fixed; otherwise it
 * is built from TicketsSDKSingleton's primary color. The content then runs inside TestTagRoot and
 * the SDK's isolated Koin context. The preview variant adds a surface-colored background behind
 * the content.
 */
package com.dranotix.tickets.ticketssdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.core.ui.sdk.colors.TMSDKColors
import com.dranotix.core.ui.sdk.spacings.TMSDKSpacings
import com.dranotix.core.ui.sdk.typography.TMSDKTypography
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import com.dranotix.core.ui.sdk.TestTagRoot
import com.dranotix.core.ui.sdk.colors.ClientColors
import com.dranotix.core.ui.sdk.colors.darkClientColorScheme
import com.dranotix.core.ui.sdk.colors.lightClientColorScheme
import com.dranotix.tickets.di.TicketsSdkKoinContext
import org.koin.compose.KoinIsolatedContext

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

// Fixed palettes used in inspection mode (previews), where client colors are not configured
private val DEFAULT_LIGHT_COLORS: ClientColors = lightClientColorScheme(
    primary = Color(0xFF024DDF)
)

private val DEFAULT_DARK_COLORS: ClientColors = darkClientColorScheme(
    primary = Color(0xFF024DDF)
)

/**
 * darkTheme follows the system setting by default, so callers pass it only to force one mode.
 */
@Composable
fun TicketsSDKTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Only the primary color comes from the client; every other color role is left to
    // lightClientColorScheme or darkClientColorScheme.
    TMSDKTheme(
        colors = if (darkTheme) {
            if (LocalInspectionMode.current) DEFAULT_DARK_COLORS
            else darkClientColorScheme(primary = TicketsSDKSingleton.clientColors.primary)
        } else {
            if (LocalInspectionMode.current) DEFAULT_LIGHT_COLORS
            else lightClientColorScheme(primary = TicketsSDKSingleton.clientColors.primary)
        }
    ) {
        TestTagRoot {
            // since we are using isolated context, make sure all calls into Tickets is done with the ticketKoinContext
            KoinIsolatedContext(
                context = TicketsSdkKoinContext.koinApp,
                content = content
            )
        }
    }
}

@Composable
fun TicketsSDKPreviewTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    TicketsSDKTheme(darkTheme = darkTheme) {
        // The Box has no size modifier, so it wraps its content and the surface background covers
        // only the content's bounds; TMSDKTheme.colors is read here, inside the theme, so it gets
        // the palette chosen above.
        Box(
            modifier = Modifier.background(TMSDKTheme.colors.surface),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}
