/*
 * Stores twelve ARGB colour ints and turns them into Compose theme palettes: a Material 2 Colors
 * through toColors, or a Material 3 ColorScheme through toColorScheme. Both conversions wrap each
 * int in a Compose Color. Both choose light or dark through isLight, which looks only at the
 * background's luminance. The class is Parcelable, so a scheme can travel in a Bundle or Intent.
 * Nothing is cached, so the conversions may be called in any order and any number of times.
 */
package com.dranotix.foundation.entity

import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.compose.material.Colors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import kotlinx.parcelize.Parcelize

/**
 * A colour scheme for the sign-in screens, as ARGB colour ints in the roles of a Material 2
 * palette. A scheme counts as light when its background is light.
 */
@Parcelize
data class TMAuthenticationColors(
    @ColorInt val primary: Int,
    @ColorInt val primaryVariant: Int,
    @ColorInt val secondary: Int,
    @ColorInt val secondaryVariant: Int,
    @ColorInt val background: Int,
    @ColorInt val surface: Int,
    @ColorInt val error: Int,
    @ColorInt val onPrimary: Int,
    @ColorInt val onSecondary: Int,
    @ColorInt val onBackground: Int,
    @ColorInt val onSurface: Int,
    @ColorInt val onError: Int
) : Parcelable {
    /**
     * The test is strictly greater than 0.5. A white background (luminance 1.0) is light, black
     * (0.0) is dark, and a background at exactly 0.5 also counts as dark.
     */
    fun isLight(): Boolean = Color(background).luminance() > 0.5f
}

/**
 * The twelve colours are passed by position to the Colors constructor, so their order here must
 * match its parameter order. The last argument is the isLight result.
 */
fun TMAuthenticationColors.toColors(): Colors {
    return Colors(
        Color(primary),
        Color(primaryVariant),
        Color(secondary),
        Color(secondaryVariant),
        Color(background),
        Color(surface),
        Color(error),
        Color(onPrimary),
        Color(onSecondary),
        Color(onBackground),
        Color(onSurface),
        Color(onError),
        isLight()
    )
}

/**
 * Maps the Material 2 roles onto Material 3 ones: each variant becomes the matching container, and
 * primaryVariant also becomes inversePrimary. Every Material 3 role not named below keeps the
 * default from lightColorScheme or darkColorScheme.
 */
fun TMAuthenticationColors.toColorScheme(): ColorScheme {
    val primaryColor = Color(primary)
    val primaryVariantColor = Color(primaryVariant)
    val secondaryColor = Color(secondary)
    val secondaryVariantColor = Color(secondaryVariant)
    val backgroundColor = Color(background)
    val surfaceColor = Color(surface)
    val errorColor = Color(error)
    val onPrimaryColor = Color(onPrimary)
    val onSecondaryColor = Color(onSecondary)
    val onBackgroundColor = Color(onBackground)
    val onSurfaceColor = Color(onSurface)
    val onErrorColor = Color(onError)
    // Content color on the variant containers picked by contrast
    val onPrimaryVariant = if (primaryVariantColor.luminance() > 0.5f) Color.Black else Color.White
    val onSecondaryVariant = if (secondaryVariantColor.luminance() > 0.5f) Color.Black else Color.White

    // Both branches pass the same values. The branch only decides which default set fills roles
    // such as tertiary or outline.
    return if (isLight()) {
        lightColorScheme(
            primary = primaryColor,
            onPrimary = onPrimaryColor,
            primaryContainer = primaryVariantColor,
            onPrimaryContainer = onPrimaryVariant,
            inversePrimary = primaryVariantColor,
            secondary = secondaryColor,
            onSecondary = onSecondaryColor,
            secondaryContainer = secondaryVariantColor,
            onSecondaryContainer = onSecondaryVariant,
            background = backgroundColor,
            onBackground = onBackgroundColor,
            surface = surfaceColor,
            onSurface = onSurfaceColor,
            error = errorColor,
            onError = onErrorColor
        )
    } else {
        darkColorScheme(
            primary = primaryColor,
            onPrimary = onPrimaryColor,
            primaryContainer = primaryVariantColor,
            onPrimaryContainer = onPrimaryVariant,
            inversePrimary = primaryVariantColor,
            secondary = secondaryColor,
            onSecondary = onSecondaryColor,
            secondaryContainer = secondaryVariantColor,
            onSecondaryContainer = onSecondaryVariant,
            background = backgroundColor,
            onBackground = onBackgroundColor,
            surface = surfaceColor,
            onSurface = onSurfaceColor,
            error = errorColor,
            onError = onErrorColor
        )
    }
}
