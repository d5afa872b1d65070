/*
 * Maps each banner severity to the colors, icon and button colors used to draw an alert banner,
 * all read from the current TicketsSDKTheme. The BannerStyle interface declares seven getters
 * marked composable, so a caller can only read them inside a composition, and each read goes back
 * to the theme or resource system rather than to a stored value. The four data objects Warning,
 * Info, Success and Error each pair a background color with one matching on-color, used for the
 * icon tint and all three text colors. They differ in background, on-color and icon, and Warning
 * alone takes inverse button colors.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Holds no state of its own: every member is a composable getter, so a new style must supply all
 * seven and resolve them when they are read.
 */
interface BannerStyle {

    /**
     * Uses the theme's warning fill, onWarning for every foreground element and the attention
     * icon.
     */
    data object Warning : BannerStyle {
        override val backgroundColor: Color
            @Composable get() = TicketsSDKTheme.colors.warning
        override val iconTint: Color
            @Composable get() = TicketsSDKTheme.colors.onWarning
        override val titleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onWarning
        override val subtitleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onWarning
        override val descriptionColor: Color
            @Composable get() = TicketsSDKTheme.colors.onWarning
        override val icon: Painter
            @Composable get() = painterResource(R.drawable.ic_attention)
        override val buttonColors: ButtonColors
            /**
             * Uses the inverse surface pair, where the other three styles use surface and
             * onSurface.
             */
            @Composable get() = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.inverseSurface,
            contentColor = TicketsSDKTheme.colors.inverseOnSurface,
        )
    }

    /**
     * The annotation targets the getter, so overrides can compute the value with composable calls
     * such as theme lookups.
     */
    @get:Composable
    val backgroundColor: Color

    @get:Composable
    val iconTint: Color

    @get:Composable
    val titleColor: Color

    @get:Composable
    val subtitleColor: Color

    @get:Composable
    val descriptionColor: Color

    /**
     * painterResource must run in a composition to load the drawable, so this getter is composable
     * as well.
     */
    @get:Composable
    val icon: Painter

    @get:Composable
    val buttonColors: ButtonColors

    /**
     * Uses the theme's info fill, onInfo for every foreground element and a filled info icon.
     */
    data object Info : BannerStyle {
        override val backgroundColor: Color
            @Composable get() = TicketsSDKTheme.colors.info
        override val iconTint: Color
            @Composable get() = TicketsSDKTheme.colors.onInfo
        override val titleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onInfo
        override val subtitleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onInfo
        override val descriptionColor: Color
            @Composable get() = TicketsSDKTheme.colors.onInfo
        override val icon: Painter
            @Composable get() = painterResource(R.drawable.info_filled)
        override val buttonColors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.surface,
            contentColor = TicketsSDKTheme.colors.onSurface,
        )
    }

    /**
     * Uses the theme's success fill, onSuccess for every foreground element and a filled success
     * icon.
     */
    data object Success : BannerStyle {
        override val backgroundColor: Color
            @Composable get() = TicketsSDKTheme.colors.success
        override val iconTint: Color
            @Composable get() = TicketsSDKTheme.colors.onSuccess
        override val titleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onSuccess
        override val subtitleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onSuccess
        override val descriptionColor: Color
            @Composable get() = TicketsSDKTheme.colors.onSuccess
        override val icon: Painter
            @Composable get() = painterResource(R.drawable.success_filled)
        override val buttonColors: ButtonColors
            @Composable get() = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.surface,
            contentColor = TicketsSDKTheme.colors.onSurface,
        )
    }

    /**
     * Uses the theme's error fill, onError for every foreground element and a filled error icon.
     */
    data object Error : BannerStyle {
        override val backgroundColor: Color
            @Composable get() = TicketsSDKTheme.colors.error
        override val iconTint: Color
            @Composable get() = TicketsSDKTheme.colors.onError
        override val titleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onError
        override val subtitleColor: Color
            @Composable get() = TicketsSDKTheme.colors.onError
        override val descriptionColor: Color
            @Composable get() = TicketsSDKTheme.colors.onError
        override val icon: Painter
            @Composable get() = painterResource(R.drawable.error_filled)
        override val buttonColors: ButtonColors
            /**
             * Shares the surface button colors with Info and Success.
             */
            @Composable get() = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.surface,
            contentColor = TicketsSDKTheme.colors.onSurface,
        )
    }
}
