/*
 * Supplies true and then false as preview parameters, so a preview using this provider renders
 * once for each value.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Preview parameter provider for WayfinderCountdownTimer
 */
internal class WayfinderCountdownTimerPreviewParameterProvider :
    PreviewParameterProvider<Boolean> {

    override val values = sequenceOf(true, false)
}
