package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.components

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

/**
 * A composable that renders entry gate text with adaptive font scaling.
 * The text scales down from short to medium to long typography based on line count,
 * and is only drawn once the final typography has been determined.
 */
@Composable
fun AdaptiveEntryGateText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    onLineCountDetermined: (Int) -> Unit = {},
) {
    val shortTypography = shortTypography()
    val mediumTypography = mediumTypography()
    val longTypography = longTypography()

    // Track current typography - starts at XL, scales down based on content
    var currentTypography by remember(text) { mutableStateOf(shortTypography) }
    // Set once the typography stops changing. Until then the text is neither drawn nor clamped to
    // maxLines.
    var isOverflowing by remember(text) { mutableStateOf(false) }
    val upperText = text.uppercase()

    // While measuring, maxLines is unlimited so lineCount reports the full wrapped height. Only
    // the settled pass clamps to the bucket's limit.
    Text(
        text = upperText,
        modifier =
            modifier
                .drawWithContent {
                    // Measuring passes are laid out but never painted, so oversized intermediate
                    // styles do not flash on screen.
                    if (isOverflowing) {
                        drawContent()
                    }
                },
        color = color,
        textAlign = TextAlign.Left,
        maxLines = if (isOverflowing) currentTypography.maxLines else Int.MAX_VALUE,
        onTextLayout =
            remember(text, shortTypography, mediumTypography, longTypography, onLineCountDetermined) {
                { textLayoutResult: TextLayoutResult ->
                    val lineCount = textLayoutResult.lineCount

                    // Determine appropriate typography based on line count
                    // Only scale down, never up
                    val newTypography =
                        determineTypography(
                            currentLineCount = lineCount,
                            currentTypography = currentTypography,
                            shortTypography = shortTypography,
                            mediumTypography = mediumTypography,
                            longTypography = longTypography,
                        )

                    // A new style needs another unclamped, hidden layout pass to measure it.
                    // Resetting the flag restarts that cycle.
                    if (newTypography != currentTypography) {
                        currentTypography = newTypography
                        isOverflowing = false
                    } else if (!isOverflowing) {
                        // Only update line count once when scaling down stops
                        isOverflowing = true
                        // This runs only on the false-to-true transition, so the callback fires
                        // once per settled typography, not on every layout pass.
                        onLineCountDetermined(lineCount)
                    }
                }
            },
        style = currentTypography.textStyle,
    )
}

/**
 * Determines which typography bucket to use based on line count.
 * Progressive scaling: XL → Medium → Small
 */
private fun determineTypography(
    currentLineCount: Int,
    currentTypography: EntryGateTypography,
    shortTypography: EntryGateTypography,
    mediumTypography: EntryGateTypography,
    longTypography: EntryGateTypography,
): EntryGateTypography {
    // The style moves at most one step per layout pass and never back up. For example, 4 lines at
    // SHORT (limit 3) gives MEDIUM. Then 7 lines at MEDIUM (limit 5) gives LONG.
    return when (currentTypography.category) {
        EntryGateLineCategory.SHORT -> {
            when {
                currentLineCount <= shortTypography.maxLines -> {
                    shortTypography
                }

                else -> {
                    mediumTypography
                }
            }
        }

        EntryGateLineCategory.MEDIUM -> {
            when {
                currentLineCount <= mediumTypography.maxLines -> {
                    mediumTypography
                }

                else -> {
                    longTypography
                }
            }
        }

        // LONG is terminal. Text longer than its limit is cut off by the settled maxLines.
        EntryGateLineCategory.LONG -> {
            longTypography
        }
    }
}
