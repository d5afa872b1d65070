/*
 * Supplies three top-bar preview cases to Compose tooling, stepping the scroll value from 0
 * through 0.5 to 1.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class TopBarPreviewProvider : PreviewParameterProvider<TopBarPreviewData> {
    /**
     * Only the fully scrolled case uses long strings, so the longest text is previewed at full
     * scroll.
     */
    override val values: Sequence<TopBarPreviewData> = sequenceOf(
        TopBarPreviewData("Zero Scroll", 0f, "Event Title", "Event Subtitle"),
        TopBarPreviewData("Half Scroll", 0.5f, "Event Title", "Event Subtitle"),
        TopBarPreviewData(
            "Full Scroll",
            1f,
            "Very Long Event Title that tests the max length",
            "Very Long Event subtitle that tests the max length"
        ),
    )
}
