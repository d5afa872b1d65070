/*
 * Shows the current Material color scheme as a scrolling gallery. ColorSystemRoleList reads
 * MaterialTheme.colorScheme and pairs each role with a contrasting text color into ColorRole
 * values. ColorSwatch then draws each one as a card with the role's name and its ARGB hex string.
 * Both previews wrap the list in TMSDKTheme with the same client colors. The list keeps no state
 * of its own and reads colors only during composition.
 */
package com.dranotix.core.ui.sdk.colors.sample

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.core.ui.sdk.colors.ClientColors
import com.dranotix.core.ui.sdk.colors.ColorTokens
import java.util.Locale

/**
 * Renders a single Material role swatch as a fixed-height Card filled with [colorRole.color].
 *
 * Layout:
 * - Full-width Card with horizontal padding
 * - Text in [colorRole.onColor] centered vertically between leading and trailing slots
 * - Leading/left: role name formatted as Title
 * - End/right: hex value formatted as Body
 */
@Composable
internal fun ColorSwatch(colorRole: ColorRole) {
    // The container color is the swatch itself, and the fixed 60dp height keeps every row the same
    // size.
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(60.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = colorRole.color,
            ),
    ) {
        // SpaceBetween pushes the name to the start and the hex to the end, and the 16dp padding
        // keeps both off the card edges.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = colorRole.name,
                color = colorRole.onColor,
                style = MaterialTheme.typography.titleMedium,
            )
            // The text is drawn in onColor, but the hex describes the fill color, not the text
            // color.
            Text(
                text = colorRole.color.toHexString(),
                color = colorRole.onColor,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * Renders a vertically scrollable list of the Material color scheme roles as [ColorSwatch] items.
 *
 * @param modifier Optional modifier applied to the list
 */
@Composable
fun ColorSystemRoleList(modifier: Modifier = Modifier) {
    // Without a theme around this composable, Material3's default scheme is shown instead.
    val colors = MaterialTheme.colorScheme

    // Each base role is drawn with its "On" partner as text, and each "On" role uses the base
    // color as text, so both directions of every pair are shown. Outline and Outline Variant have
    // no partner and borrow surface and onSurface. Display order follows this list.
    val roles =
        listOf(
            ColorRole("Primary", colors.primary, colors.onPrimary),
            ColorRole("On Primary", colors.onPrimary, colors.primary),
            ColorRole("Primary Container", colors.primaryContainer, colors.onPrimaryContainer),
            ColorRole("On Primary Container", colors.onPrimaryContainer, colors.primaryContainer),
            ColorRole("Secondary", colors.secondary, colors.onSecondary),
            ColorRole("On Secondary", colors.onSecondary, colors.secondary),
            ColorRole("Secondary Container", colors.secondaryContainer, colors.onSecondaryContainer),
            ColorRole("On Secondary Container", colors.onSecondaryContainer, colors.secondaryContainer),
            ColorRole("Tertiary", colors.tertiary, colors.onTertiary),
            ColorRole("On Tertiary", colors.onTertiary, colors.tertiary),
            ColorRole("Tertiary Container", colors.tertiaryContainer, colors.onTertiaryContainer),
            ColorRole("On Tertiary Container", colors.onTertiaryContainer, colors.tertiaryContainer),
            ColorRole("Error", colors.error, colors.onError),
            ColorRole("On Error", colors.onError, colors.error),
            ColorRole("Error Container", colors.errorContainer, colors.onErrorContainer),
            ColorRole("On Error Container", colors.onErrorContainer, colors.errorContainer),
            ColorRole("Background", colors.background, colors.onBackground),
            ColorRole("On Background", colors.onBackground, colors.background),
            ColorRole("Surface", colors.surface, colors.onSurface),
            ColorRole("On Surface", colors.onSurface, colors.surface),
            ColorRole("Surface Variant", colors.surfaceVariant, colors.onSurfaceVariant),
            ColorRole("On Surface Variant", colors.onSurfaceVariant, colors.surfaceVariant),
            ColorRole("Outline", colors.outline, colors.surface),
            ColorRole("Outline Variant", colors.outlineVariant, colors.onSurface),
        )

    // The caller's modifier comes first, so this 16dp padding sits inside whatever size or
    // background the caller sets.
    LazyColumn(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No key is given, so each item is identified by its position in roles.
        items(roles) { role ->
            ColorSwatch(role)
        }
    }
}

/**
 * toArgb packs alpha, red, green and blue into one Int, and %08X prints it as eight upper-case hex
 * digits with alpha first. Negative Ints print unsigned, so opaque red 0xFFFF0000 becomes
 * #FFFF0000. Locale.ROOT keeps the output independent of the device locale.
 */
private fun Color.toHexString(): String = String.format(Locale.ROOT, "#%08X", this.toArgb())

/**
 * Light-mode preview of the full color swatch list using the Neptune client color.
 */
@Composable
@Preview(uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO)
private fun LightColorSystemPreview() {
    // Only the boolean argument differs from the dark preview below.
    TMSDKTheme(ClientColors(ColorTokens.neptune), false) {
        ColorSystemRoleList()
    }
}

/**
 * Dark-mode preview of the full color swatch list using the Neptune client color.
 */
@Composable
@Preview(uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
private fun DarkColorSystemPreview() {
    TMSDKTheme(ClientColors(ColorTokens.neptune), true) {
        ColorSystemRoleList()
    }
}
