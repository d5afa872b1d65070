/*
 * Renders a design-time preview that lists seventeen text styles from CoreSdkTheme.typography, one
 * row each, in the order display, title, subtitle, body, caption and button. Every row hands
 * PreviewContainer a hand-written label together with the matching style. The label is not derived
 * from the property, so when a style is added or renamed, its label string has to be changed to
 * match.
 */
package com.dranotix.core.ui.sdk.typography.sample

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Takes no parameters, so the preview tooling can call it directly, and being private it has no
 * callers outside this file.
 */
@Preview
@Composable
private fun TypographyTokensPreview() {
    // The padding comes before fillMaxSize, so the 16dp inset is outside the filled area. spacedBy
    // puts 8dp only between neighbouring rows, with none before the first or after the last.
    LazyColumn(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each style is a separate lazy item, so rows are composed only as they come into view.
        // The order of these blocks is the order shown on screen.
        item {
            PreviewContainer(
                name = "DisplayHeavy",
                style = CoreSdkTheme.typography.displayHeavy
            )
        }
        item {
            PreviewContainer(
                name = "DisplayMedium",
                style = CoreSdkTheme.typography.displayMedium
            )
        }
        item {
            PreviewContainer(
                name = "DisplayRegular",
                style = CoreSdkTheme.typography.displayRegular
            )
        }
        item {
            PreviewContainer(
                name = "TitleBold",
                style = CoreSdkTheme.typography.titleBold
            )
        }
        item {
            PreviewContainer(
                name = "TitleBook",
                style = CoreSdkTheme.typography.titleBook
            )
        }
        // The subtitle group runs Bold, Regular, Book, while the title group has only Bold and
        // Book.
        item {
            PreviewContainer(
                name = "SubtitleBold",
                style = CoreSdkTheme.typography.subtitleBold
            )
        }
        item {
            PreviewContainer(
                name = "SubtitleRegular",
                style = CoreSdkTheme.typography.subtitleRegular
            )
        }
        item {
            PreviewContainer(
                name = "SubtitleBook",
                style = CoreSdkTheme.typography.subtitleBook
            )
        }
        // From here on, the body, caption and button groups each run Regular, Book, Bold. This
        // differs from the subtitle order above.
        item {
            PreviewContainer(
                name = "BodyRegular",
                style = CoreSdkTheme.typography.bodyRegular
            )
        }
        item {
            PreviewContainer(
                name = "BodyBook",
                style = CoreSdkTheme.typography.bodyBook
            )
        }
        item {
            PreviewContainer(
                name = "BodyBold",
                style = CoreSdkTheme.typography.bodyBold
            )
        }
        item {
            PreviewContainer(
                name = "CaptionRegular",
                style = CoreSdkTheme.typography.captionRegular
            )
        }
        item {
            PreviewContainer(
                name = "CaptionBook",
                style = CoreSdkTheme.typography.captionBook
            )
        }
        item {
            PreviewContainer(
                name = "CaptionBold",
                style = CoreSdkTheme.typography.captionBold
            )
        }
        item {
            PreviewContainer(
                name = "ButtonRegular",
                style = CoreSdkTheme.typography.buttonRegular
            )
        }
        item {
            PreviewContainer(
                name = "ButtonBook",
                style = CoreSdkTheme.typography.buttonBook
            )
        }
        // This is the last row, so any new style added after the button group goes below this
        // block.
        item {
            PreviewContainer(
                name = "ButtonBold",
                style = CoreSdkTheme.typography.buttonBold
            )
        }
    }
}
