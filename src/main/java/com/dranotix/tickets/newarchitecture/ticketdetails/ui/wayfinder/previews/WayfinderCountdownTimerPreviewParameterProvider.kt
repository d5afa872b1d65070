package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * PreviewParameterProvider for WayfinderCountdownTimer preview scenarios.
 * Provides boolean values.
 */
internal class WayfinderCountdownTimerPreviewParameterProvider : PreviewParameterProvider<Boolean> {
    /**
     * Sequence of boolean preview values.
     */
    override val values: Sequence<Boolean> = sequenceOf(
        true,
        false,
    )
}
