/*
 * Defines the SDK colour palette type TMSDKColors, a light and a dark instance filled from
 * ColorTokens, and a light and a dark Material ColorScheme built from the same tokens. TMSDKColors
 * keeps token colours as constructor fields and a Material ColorScheme in materialColors. Its role
 * getters read one of these two sources on every access. Neither palette here sets materialColors,
 * so each holds lightColorScheme() until a copy supplies one of the Material schemes below, and
 * only then do the Material-backed getters give the SDK's own colours.
 */
package com.dranotix.core.ui.sdk.colors

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.colors.ColorTokens.ammonite
import com.dranotix.core.ui.sdk.colors.ColorTokens.callisto
import com.dranotix.core.ui.sdk.colors.ColorTokens.colorCommonBlack
import com.dranotix.core.ui.sdk.colors.ColorTokens.cosmos
import com.dranotix.core.ui.sdk.colors.ColorTokens.diatomite
import com.dranotix.core.ui.sdk.colors.ColorTokens.earth
import com.dranotix.core.ui.sdk.colors.ColorTokens.ganymede
import com.dranotix.core.ui.sdk.colors.ColorTokens.granite
import com.dranotix.core.ui.sdk.colors.ColorTokens.jupiter
import com.dranotix.core.ui.sdk.colors.ColorTokens.mars
import com.dranotix.core.ui.sdk.colors.ColorTokens.marsBright
import com.dranotix.core.ui.sdk.colors.ColorTokens.moonrock
import com.dranotix.core.ui.sdk.colors.ColorTokens.neptune
import com.dranotix.core.ui.sdk.colors.ColorTokens.neptuneBright
import com.dranotix.core.ui.sdk.colors.ColorTokens.obsidian
import com.dranotix.core.ui.sdk.colors.ColorTokens.slate
import com.dranotix.core.ui.sdk.colors.ColorTokens.spotlight

/**
 * The SDK palette of one mode: the TMSDK tokens below, and the Material roles of the same mode in
 * [materialColors] (TMSDKTheme fills it in and gives the same scheme to MaterialTheme). Screens
 * read the role names: the Material ones come from [materialColors], the status colours (error,
 * success, warning, info) and the page indicator from the tokens.
 */
@Immutable
public data class TMSDKColors(
    val primaryColor: Color,
    val primaryOnColor: Color,
    val primaryHoverColor: Color,
    val primaryOnHoverColor: Color,
    val primaryPressedColor: Color,
    val primaryOnPressedColor: Color,
    val primaryVariantColor: Color,
    val primaryOnVariantColor: Color,
    val primaryEmphasisColor: Color,
    val primaryEmphasisHoverColor: Color,
    val primaryEmphasisPressedColor: Color,
    val secondaryColor: Color,
    val secondaryHoverColor: Color,
    val secondaryPressedColor: Color,
    val secondaryVariantColor: Color,
    val secondaryOnColor: Color,
    val secondaryOnHoverColor: Color,
    val secondaryOnPressedColor: Color,
    val secondaryOnVariantColor: Color,
    val surface1Color: Color,
    val surface2Color: Color,
    val surface3Color: Color,
    val onBackgroundColor: Color,
    val onSurfaceColor: Color,
    val inactiveColor: Color,
    val onInactiveColor: Color,
    val activeColor: Color,
    val errorColor: Color,
    val onErrorColor: Color,
    val successColor: Color,
    val onSuccessColor: Color,
    val warningColor: Color,
    val onWarningColor: Color,
    val infoColor: Color,
    val onInfoColor: Color,
    val alertColor: Color,
    val onAlertColor: Color,
    val materialColors: ColorScheme = lightColorScheme(),
) {
    /**
     * These getters are computed on each read, not stored, and sit outside the primary
     * constructor. They therefore take no part in equals, hashCode, copy or toString, and they
     * follow whatever materialColors holds, so copy(materialColors = darkMaterialColorScheme)
     * switches them all at once.
     */
    val primary: Color get() = materialColors.primary
    val onPrimary: Color get() = materialColors.onPrimary
    val onPrimaryContainer: Color get() = materialColors.onPrimaryContainer
    val inversePrimary: Color get() = materialColors.inversePrimary
    val secondary: Color get() = materialColors.secondary
    val onSecondary: Color get() = materialColors.onSecondary
    val tertiary: Color get() = materialColors.tertiary
    val surface: Color get() = materialColors.surface
    val onSurface: Color get() = materialColors.onSurface
    /**
     * This getter and surfaceContainerVariant below return the same role: diatomite with the light
     * Material scheme, cosmos with the dark one.
     */
    val surfaceVariant: Color get() = materialColors.surfaceVariant
    /**
     * This is diatomite in the light Material scheme and obsidian in the dark one.
     */
    val surfaceContainer: Color get() = materialColors.surfaceContainer
    val inverseSurface: Color get() = materialColors.inverseSurface
    val inverseOnSurface: Color get() = materialColors.inverseOnSurface
    /**
     * Neither Material scheme below passes outline, so this gives Material's default outline for
     * the scheme's mode.
     */
    val outline: Color get() = materialColors.outline
    val outlineVariant: Color get() = materialColors.outlineVariant
    /**
     * Only the container text of the error role comes from Material. The error and onError getters
     * further down read the TMSDK token fields instead.
     */
    val onErrorContainer: Color get() = materialColors.onErrorContainer

    /** Secondary text on a surface. */
    val onSurfaceSecondary: Color get() = materialColors.onSurfaceVariant

    /** Link text on a surface, in the primary colour. */
    val onSurfaceLink: Color get() = materialColors.primary

    /** Containers set off from the surface, such as bottom sheets. */
    val surfaceContainerVariant: Color get() = materialColors.surfaceVariant

    /** Scrim laid over the whole screen. */
    val globalOverlay: Color get() = materialColors.scrim

    /**
     * Status getters read the constructor fields, not materialColors. For the light palette, error
     * gives jupiter even though lightMaterialColorScheme sets its own error to mars, so error and
     * materialColors.error can differ.
     */
    val error: Color get() = errorColor
    val onError: Color get() = onErrorColor
    /**
     * Success, warning and info have no Material counterpart, so these fields are their only
     * source. Each is the same token in both palettes: earth, callisto and ganymede.
     */
    val success: Color get() = successColor
    val onSuccess: Color get() = onSuccessColor
    val warning: Color get() = warningColor
    val onWarning: Color get() = onWarningColor
    val info: Color get() = infoColor
    val onInfo: Color get() = onInfoColor
    /**
     * The selected dot is slate in both palettes. The unselected dot is spotlight in light and
     * obsidian in dark.
     */
    val pageIndicatorSelected: Color get() = activeColor
    val pageIndicatorUnselected: Color get() = inactiveColor
}

/**
 * The light palette, with every field set from a ColorTokens value. Because materialColors is left
 * out, it holds lightColorScheme() and not lightMaterialColorScheme. Pressed primary uses
 * neptuneBright here, where the dark palette keeps neptune.
 */
@Suppress("MagicNumber")
public val lightTMSDKColorScheme: TMSDKColors =
    TMSDKColors(
        primaryColor = neptune,
        primaryOnColor = spotlight,
        primaryHoverColor = neptune,
        primaryOnHoverColor = spotlight,
        primaryPressedColor = neptuneBright,
        primaryOnPressedColor = granite,
        primaryVariantColor = spotlight,
        primaryOnVariantColor = granite,
        primaryEmphasisColor = spotlight,
        primaryEmphasisHoverColor = neptune,
        primaryEmphasisPressedColor = spotlight,
        secondaryColor = spotlight,
        secondaryHoverColor = cosmos,
        secondaryPressedColor = cosmos,
        secondaryVariantColor = mars,
        secondaryOnColor = diatomite,
        secondaryOnHoverColor = granite,
        secondaryOnPressedColor = spotlight,
        secondaryOnVariantColor = spotlight,
        surface1Color = marsBright,
        surface2Color = cosmos,
        surface3Color = slate,
        onBackgroundColor = ammonite,
        onSurfaceColor = diatomite,
        inactiveColor = spotlight,
        onInactiveColor = cosmos,
        activeColor = slate,
        errorColor = jupiter,
        onErrorColor = cosmos,
        successColor = earth,
        onSuccessColor = spotlight,
        warningColor = callisto,
        onWarningColor = cosmos,
        infoColor = ganymede,
        onInfoColor = cosmos,
        alertColor = granite,
        onAlertColor = spotlight
    )

/**
 * The dark palette passes its secondary arguments in a different order than the light one. They
 * are named, so the order has no effect. Some fields differ from light, for example surface3Color
 * (spotlight instead of slate) and onSurfaceColor (obsidian instead of diatomite). materialColors
 * is again left at its light default.
 */
@Suppress("MagicNumber")
public val darkTMSDKColorScheme: TMSDKColors =
    TMSDKColors(
        primaryColor = neptune,
        primaryOnColor = spotlight,
        primaryHoverColor = neptune,
        primaryOnHoverColor = spotlight,
        primaryPressedColor = neptune,
        primaryOnPressedColor = ammonite,
        primaryVariantColor = cosmos,
        primaryOnVariantColor = ammonite,
        primaryEmphasisColor = colorCommonBlack,
        primaryEmphasisHoverColor = neptuneBright,
        primaryEmphasisPressedColor = cosmos,
        secondaryColor = cosmos,
        secondaryOnColor = cosmos,
        secondaryHoverColor = spotlight,
        secondaryOnHoverColor = moonrock,
        secondaryPressedColor = spotlight,
        secondaryOnPressedColor = cosmos,
        secondaryVariantColor = mars,
        secondaryOnVariantColor = spotlight,
        surface1Color = marsBright,
        surface2Color = cosmos,
        surface3Color = spotlight,
        onBackgroundColor = obsidian,
        onSurfaceColor = obsidian,
        inactiveColor = obsidian,
        onInactiveColor = spotlight,
        activeColor = slate,
        errorColor = jupiter,
        onErrorColor = cosmos,
        successColor = earth,
        onSuccessColor = spotlight,
        warningColor = callisto,
        onWarningColor = spotlight,
        infoColor = ganymede,
        onInfoColor = spotlight,
        alertColor = granite,
        onAlertColor = spotlight
    )

/**
 * Roles not passed, such as background, outline and scrim, keep lightColorScheme's default
 * parameters. That is why outline and globalOverlay on TMSDKColors come from Material's defaults
 * rather than from tokens. Here surface is spotlight and onSurface is cosmos.
 */
public val lightMaterialColorScheme: ColorScheme =
    lightColorScheme(
        primary = neptune,
        onPrimary = spotlight,
        primaryContainer = neptune,
        onPrimaryContainer = spotlight,
        inversePrimary = neptuneBright,
        secondary = granite,
        onSecondary = spotlight,
        secondaryContainer = ammonite,
        onSecondaryContainer = colorCommonBlack,
        tertiary = neptune,
        onTertiary = spotlight,
        surface = spotlight,
        onSurface = cosmos,
        surfaceVariant = diatomite,
        onSurfaceVariant = moonrock,
        inverseSurface = obsidian,
        inverseOnSurface = spotlight,
        error = mars,
        onError = spotlight,
        errorContainer = marsBright,
        onErrorContainer = colorCommonBlack,
        outlineVariant = ammonite,
        surfaceContainer = diatomite
    )

/**
 * The same roles as the light scheme are set, with surface and onSurface swapped: surface is
 * cosmos and onSurface is spotlight. Unset roles take darkColorScheme's defaults. secondary
 * becomes ammonite, where the light scheme uses granite.
 */
public val darkMaterialColorScheme: ColorScheme =
    darkColorScheme(
        primary = neptune,
        onPrimary = spotlight,
        primaryContainer = neptune,
        onPrimaryContainer = spotlight,
        inversePrimary = neptune,
        secondary = ammonite,
        onSecondary = cosmos,
        secondaryContainer = ammonite,
        onSecondaryContainer = colorCommonBlack,
        tertiary = neptuneBright,
        onTertiary = cosmos,
        surface = cosmos,
        onSurface = spotlight,
        surfaceVariant = cosmos,
        onSurfaceVariant = moonrock,
        inverseSurface = spotlight,
        inverseOnSurface = cosmos,
        error = mars,
        onError = spotlight,
        errorContainer = marsBright,
        onErrorContainer = cosmos,
        outlineVariant = obsidian,
        surfaceContainer = obsidian
    )
