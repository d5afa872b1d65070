/*
 * Builds the Material 3 theme for the authentication screens. Two color schemes set primary,
 * primaryContainer and secondary to blue700 with white onPrimary. The theme composable picks the
 * dark or light scheme from a color theme object and wraps the caller's content in TestTagRoot
 * inside MaterialTheme.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.core.ui.sdk.TestTagRoot

/**
 * Only these four slots are set. Every other slot keeps the darkColorScheme default, so dark and
 * light differ only in those defaults.
 */
val DarkColorScheme: ColorScheme = darkColorScheme(
    primary = blue700,
    onPrimary = Color.White,
    primaryContainer = blue700,
    secondary = blue700
)

val LightColorScheme: ColorScheme = lightColorScheme(
    primary = blue700,
    onPrimary = Color.White,
    primaryContainer = blue700,
    secondary = blue700
)

@Composable
fun AuthenticationTheme(
    authenticationColors: TMAuthentication.ColorTheme = AuthenticationTheme.customColors,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // darkTheme defaults to the system setting and picks darkColors or lightColors from
    // authenticationColors. Callers pass it only to force a mode.
    MaterialTheme(
        colorScheme = if (darkTheme) authenticationColors.darkColors else authenticationColors.lightColors,
        content = {
            TestTagRoot {
                content()
            }
        },
        shapes = shapes
    )
}
