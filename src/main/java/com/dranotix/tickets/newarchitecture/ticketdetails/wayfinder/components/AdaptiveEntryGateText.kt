/*
 * Shows uppercased text in the largest of three typography tiers whose line limit it fits,
 * stepping down one tier per layout pass. The text stays hidden and unlimited in lines while a
 * tier is being tried. Each onTextLayout call compares the line count with the current tier's
 * limit and either switches tier or reveals the text and reports the count. State is keyed on
 * text, so a new string restarts at the short tier.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun AdaptiveEntryGateText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    onLineCount: (Int) -> Unit = {}
) {
    // Typography configs for each tier
    val shortTypography = shortTypography()
    val mediumTypography = mediumTypography()
    val longTypography = longTypography()

    // State - typography starts with short, becomes ready when measurement is done
    var currentTypography by remember(text) { mutableStateOf(shortTypography) }
    // False while a tier is being tried: it hides drawing and lifts the line limit so the measured
    // count is the real one.
    var isReady by remember(text) { mutableStateOf(false) }

    // Pre-process text to uppercase
    val displayText = text.uppercase()

    // Render with current typography config
    Text(
        text = displayText,
        modifier = modifier.drawWithContent {
            // The text still takes part in layout, but nothing is painted, so sizes from passes
            // that are later rejected never appear on screen.
            if (isReady) {
                drawContent()
            }
        },
        style = currentTypography.textStyle,
        color = color,
        textAlign = TextAlign.Left,
        // Unlimited lines while measuring, the tier's limit once settled
        maxLines = if (isReady) currentTypography.maxLines else Int.MAX_VALUE,
        onTextLayout = remember(text, shortTypography, mediumTypography, longTypography, onLineCount) {
            { result: TextLayoutResult ->
                val newTypography = determineTypography(
                    result.lineCount,
                    currentTypography,
                    shortTypography,
                    mediumTypography,
                    longTypography
                )

                // For example, 4 lines at the short tier (limit 3) switch to medium and stay
                // hidden. The next pass at medium also measures 4 lines, which is within 5, so the
                // tier is unchanged and the branch below reveals the text.
                if (newTypography != currentTypography) {
                    // Font changed - update and hide again
                    currentTypography = newTypography
                    isReady = false
                } else if (!isReady) {
                    // Typography stable - show text and report line count
                    isReady = true
                    // Called once per settled text. The count comes from the unlimited pass, so at
                    // the long tier it can exceed the 10 lines shown.
                    onLineCount(result.lineCount)
                }
            }
        }
    )
}

/**
 * Moves at most one tier down per call and never back up, so measuring settles within three
 * layouts.
 */
private fun determineTypography(
    lineCount: Int,
    currentTypography: EntryGateTypography,
    shortTypography: EntryGateTypography,
    mediumTypography: EntryGateTypography,
    longTypography: EntryGateTypography
): EntryGateTypography {
    return when (currentTypography.category) {
        EntryGateLineCategory.SHORT -> {
            if (lineCount <= shortTypography.maxLines) {
                shortTypography
            } else {
                mediumTypography
            }
        }
        EntryGateLineCategory.MEDIUM -> {
            if (lineCount <= mediumTypography.maxLines) {
                mediumTypography
            } else {
                longTypography
            }
        }
        EntryGateLineCategory.LONG -> {
            // The long tier is kept whatever the count. Any overflow is cut by its maxLines once
            // the text is ready.
            longTypography
        }
    }
}
