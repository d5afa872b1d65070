package com.dranotix.core.ui.sdk

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import com.dranotix.core.ui.sdk.colors.ClientColors
import com.dranotix.core.ui.sdk.colors.ColorTokens
import com.dranotix.core.ui.sdk.colors.TMSDKColors
import com.dranotix.core.ui.sdk.colors.darkMaterialColorScheme
import com.dranotix.core.ui.sdk.colors.darkTMSDKColorScheme
import com.dranotix.core.ui.sdk.colors.lightMaterialColorScheme
import com.dranotix.core.ui.sdk.colors.lightTMSDKColorScheme
import com.dranotix.core.ui.sdk.spacings.TMSDKSpacings
import com.dranotix.core.ui.sdk.spacings.tmsdkSpacings
import com.dranotix.core.ui.sdk.typography.TMSDKTypography
import com.dranotix.core.ui.sdk.typography.tmsdkTypographyScheme

/**
 * The palette of one mode with the client's primary colour: the TMSDK tokens and the Material
 * scheme of that mode, both with primary and onPrimary taken from [clientColors].
 */
internal fun tmsdkColors(clientColors: ClientColors, darkTheme: Boolean): TMSDKColors {
    val tokens = if (darkTheme) darkTMSDKColorScheme else lightTMSDKColorScheme
    val material = if (darkTheme) darkMaterialColorScheme else lightMaterialColorScheme
    return tokens.copy(
        primaryColor = clientColors.primary,
        primaryOnColor = clientColors.onPrimary,
        materialColors = material.copy(primary = clientColors.primary, onPrimary = clientColors.onPrimary),
    )
}

private val LocalTMSDKColors = staticCompositionLocalOf {
    tmsdkColors(ClientColors(ColorTokens.neptune), darkTheme = false)
}

private val LocalTMSDKTypography = staticCompositionLocalOf { tmsdkTypographyScheme }

private val LocalTMSDKSpacings = staticCompositionLocalOf { tmsdkSpacings }

/**
 * Gives [content] the SDK colours of the chosen mode (with the client's primary colour), the SDK
 * typography and spacings, and the matching Material scheme through MaterialTheme.
 */
@Composable
fun TMSDKTheme(
    colors: ClientColors,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val tmsdkColors = remember(colors, darkTheme) { tmsdkColors(colors, darkTheme) }
    CompositionLocalProvider(
        LocalTMSDKColors provides tmsdkColors,
        LocalTMSDKTypography provides tmsdkTypographyScheme,
        LocalTMSDKSpacings provides tmsdkSpacings,
    ) {
        MaterialTheme(colorScheme = tmsdkColors.materialColors, content = content)
    }
}

/**
 * The values of the nearest enclosing [TMSDKTheme]; read only during composition.
 */
object TMSDKTheme {
    val colors: TMSDKColors
        @Composable
        @ReadOnlyComposable
        get() = LocalTMSDKColors.current

    val typography: TMSDKTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTMSDKTypography.current

    val spacings: TMSDKSpacings
        @Composable
        @ReadOnlyComposable
        get() = LocalTMSDKSpacings.current
}

/**
 * The light palette with the same client primary as [colors], whatever the current mode.
 */
fun forceLight(colors: TMSDKColors): TMSDKColors = tmsdkColors(ClientColors(colors.primaryColor), darkTheme = false)

/**
 * The dark palette with the same client primary as [colors], whatever the current mode.
 */
fun forceDark(colors: TMSDKColors): TMSDKColors = tmsdkColors(ClientColors(colors.primaryColor), darkTheme = true)

/**
 * The dark palette when [isForceDarkMode], else the light one.
 */
fun forceMode(colors: TMSDKColors, isForceDarkMode: Boolean): TMSDKColors =
    if (isForceDarkMode) forceDark(colors) else forceLight(colors)

// The same three, called on the palette.
@JvmName("forceLightOf")
fun TMSDKColors.forceLight(): TMSDKColors = forceLight(this)

@JvmName("forceDarkOf")
fun TMSDKColors.forceDark(): TMSDKColors = forceDark(this)

@JvmName("forceModeOf")
fun TMSDKColors.forceMode(isForceDarkMode: Boolean): TMSDKColors = forceMode(this, isForceDarkMode)
