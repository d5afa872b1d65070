package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.animation.core.animate

/**
 * Animates the under-header offset from [underHeaderOffset] to [topBarHeight], applying each
 * animation frame to [onOffsetChanged].
 */
private suspend fun animatePreFlingOffset(
    underHeaderOffset: Float,
    topBarHeight: Float,
    onOffsetChanged: (Float) -> Unit,
) {
    // Suspends until the default spring settles on topBarHeight; cancelling the caller's coroutine
    // stops the updates.
    animate(
        initialValue = underHeaderOffset,
        targetValue = topBarHeight,
    ) { value, _ ->
        onOffsetChanged(value)
    }
}
