package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.compose.foundation.ScrollState

/**
 * Scrolls [scrollState] back to the top each time it is invoked; the value passed in is ignored.
 */
internal class ScrollToStart(
    private val scrollState: ScrollState,
) : suspend (Int) -> Unit {

    override suspend fun invoke(offset: Int) {
        // scrollTo jumps without animation and suspends until position 0 is applied.
        scrollState.scrollTo(0)
    }
}
