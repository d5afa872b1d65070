/*
 * Builds one dark Material 3 colour scheme and one Typography from the shared UiColors and font
 * size and line-height tokens, and TicketmasterTheme hands both to MaterialTheme for the content
 * it wraps. Colour slots not set here keep Material 3's dark defaults.
 */
package com.dranotix.mobile.core.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiFontLineHeight
import com.dranotix.mobile.core.ui.utils.UiFonts

/**
 * The app's Compose theme: the dark colour scheme of the core ui colours and the text styles that
 * the components read from MaterialTheme.
 */
private val AppColorScheme = darkColorScheme(
    primary = UiColors.neptune,
    onPrimary = UiColors.whiteText,
    secondary = UiColors.pleiades,
    background = UiColors.cosmos,
    onBackground = UiColors.whiteText,
    surface = UiColors.obsidian,
    onSurface = UiColors.whiteText,
)

/**
 * Only these seven styles are set; Typography fills the others with Material 3 defaults, so a
 * component that reads another style gets the default size rather than the app's tokens.
 */
private val AppTypography = Typography(
    headlineSmall = TextStyle(fontSize = UiFonts.fontSize24, lineHeight = UiFontLineHeight.fontLineHeight28, fontWeight = FontWeight.Bold),
    titleMedium = TextStyle(fontSize = UiFonts.fontSize18, lineHeight = UiFontLineHeight.fontLineHeight24, fontWeight = FontWeight.Bold),
    titleSmall = TextStyle(fontSize = UiFonts.fontSize16, lineHeight = UiFontLineHeight.fontLineHeight20, fontWeight = FontWeight.Bold),
    bodyLarge = TextStyle(fontSize = UiFonts.fontSize16, lineHeight = UiFontLineHeight.fontLineHeight24),
    bodyMedium = TextStyle(fontSize = UiFonts.fontSize14, lineHeight = UiFontLineHeight.fontLineHeight20),
    labelLarge = TextStyle(fontSize = UiFonts.fontSize14, lineHeight = UiFontLineHeight.fontLineHeight20, fontWeight = FontWeight.Bold),
    labelSmall = TextStyle(fontSize = UiFonts.fontSize12, lineHeight = UiFontLineHeight.fontLineHeight16),
)

@Composable
fun TicketmasterTheme(content: @Composable () -> Unit) {
    // Composables inside content read these values through MaterialTheme; anything composed
    // outside this wrapper gets Material's default scheme instead.
    MaterialTheme(colorScheme = AppColorScheme, typography = AppTypography, content = content)
}
