package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Material blue 700, the SDK's primary colour. */
val blue700 = Color(0xFF1976D2)

/** The SDK's default dark scheme (see [DarkColorScheme]). */
val darkColorScheme: ColorScheme
    get() = DarkColorScheme

/** The SDK's default light scheme (see [LightColorScheme]). */
val lightColorScheme: ColorScheme
    get() = LightColorScheme
