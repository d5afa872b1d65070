/*
 * Holds a client's primary and events top bar colors; onPrimary is recomputed from primary on each
 * read rather than stored.
 */
package com.dranotix.tickets.newarchitecture.core.ui

import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.colors.toContrastingMonochrome

data class ClientColors(
    val primary: Color,
    val eventsTopBar: Color,
) {
    val onPrimary get() = primary.toContrastingMonochrome()

    companion object
}
