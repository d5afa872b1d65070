package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Colours and type of the assign screens: the blue of the assign buttons and links, grey for
 * secondary text, and the Material type scale of the surrounding theme.
 */
object AssignTheme {

    private val assignColors = lightColorScheme(
        primary = Color(0xFF014DE1),
        onPrimary = Color.White,
        primaryContainer = Color(0xFF014DE1),
        onPrimaryContainer = Color.White,
        surface = Color.White,
        onSurface = Color(0xFF121212),
        outline = Color(0xFF646464),
    )

    val colors: ColorScheme
        get() = assignColors

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography
}
