/*
 * Draws a full-width, square-cornered action button filled with the theme's primary color, with
 * the label in labelMedium at 0.28sp letter spacing. The caller's modifier is applied first, and
 * the fixed width, height and bottom padding are chained after it.
 */
package com.dranotix.tickets.ticketssdk.internal.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Internal primary action button
 */
@Composable
fun TMPrimaryButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Bottom padding follows the 55dp height, so its 8dp comes out of that 55dp instead of adding
    // to it, leaving a gap under the filled area. The 0dp transparent border means no outline is
    // drawn.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(bottom = 8.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.primary,
            contentColor = TicketsSDKTheme.colors.onPrimary
        ),
        border = BorderStroke(0.dp, Color.Transparent)
    ) {
        // copy changes only the letter spacing and keeps the rest of labelMedium from the theme.
        Text(
            text = label,
            style = TicketsSDKTheme.typography.labelMedium.copy(letterSpacing = 0.28.sp)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun TMPrimaryButtonPreview() {
    TicketsSDKTheme(darkTheme = false) {

    }
}
