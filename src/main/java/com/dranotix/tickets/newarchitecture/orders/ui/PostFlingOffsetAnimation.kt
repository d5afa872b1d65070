package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.animation.core.animate

/**
 * Animates the under-header offset from [underHeaderOffset] to [safeHeaderHeight], applying each
 * animation frame to [onOffsetChanged].
 */
private suspend fun animatePostFlingOffset(
    underHeaderOffset: Float,
    safeHeaderHeight: Float,
    onOffsetChanged: (Float) -> Unit,
) {
    // Suspends until the default spring settles on safeHeaderHeight; cancelling the caller's
    // coroutine stops the updates.
    animate(
        initialValue = underHeaderOffset,
        targetValue = safeHeaderHeight,
    ) { value, _ ->
        onOffsetChanged(value)
    }
}
