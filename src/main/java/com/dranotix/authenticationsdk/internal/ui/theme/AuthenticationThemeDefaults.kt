package com.dranotix.authenticationsdk.internal.ui.theme

import androidx.compose.material3.Shapes
import com.dranotix.authenticationsdk.TMAuthentication

/** The SDK theme's defaults: the colours used when a caller passes none. */
object AuthenticationTheme {
    val customColors: TMAuthentication.ColorTheme
        get() = TMAuthentication.ColorTheme()
}

/** The Material 3 default shapes. */
internal val shapes = Shapes()
