package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.launch
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

// Builds a nested scroll connection that moves the header offset along with scrolls and flings.
@Composable
private fun rememberHeaderNestedScrollConnection(
    state: LazyListState,
    underHeaderOffset: Float,
    headerHeight: Float,
    topBarHeight: Float,
    onOffsetChanged: (Float) -> Unit
): NestedScrollConnection {
    val coroutineScope = rememberCoroutineScope()
    // Every key change rebuilds the connection, so the captured offset stays current.
    return remember(state, underHeaderOffset, headerHeight, topBarHeight, onOffsetChanged) {
        // coerceIn throws when its minimum exceeds its maximum, so a header shorter than the top
        // bar is raised to it. For example, a 40 header with a 56 top bar gives the range 56..56.
        val safeHeaderHeight = headerHeight.coerceAtLeast(topBarHeight)
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (available.y < 0f) {
                    // Upward scrolls (negative y) shrink the header before the list moves. For
                    // example, offset 200 with -30 available, top bar 56 and header 300 gives 170.
                    val target = (underHeaderOffset + available.y).coerceIn(topBarHeight, safeHeaderHeight)
                    onOffsetChanged(target)
                    // underHeaderOffset is the captured value, so nothing is consumed here
                    val consumedY = underHeaderOffset - underHeaderOffset
                    return Offset(0f, consumedY)
                }
                return Offset.Zero
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                if (available.y > 0f) {
                    // Only downward scroll left over after the list has scrolled grows the header
                    // again.
                    val target = (underHeaderOffset + available.y).coerceIn(topBarHeight, safeHeaderHeight)
                    onOffsetChanged(target)
                    // underHeaderOffset is the captured value, so nothing is consumed here
                    val consumedY = underHeaderOffset - underHeaderOffset
                    return Offset(0f, consumedY)
                }
                return Offset.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                // Skipped once the header is already at the top bar height.
                if (available.y < 0f && underHeaderOffset > topBarHeight) {
                    coroutineScope.launch {
                        settleHeaderPreFling(underHeaderOffset, topBarHeight, onOffsetChanged)
                    }
                    // Returning the whole velocity leaves none for the list's own fling, while the
                    // launched coroutine does the settling.
                    return available
                }
                return Velocity.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                if (available.y > 0f) {
                    coroutineScope.launch {
                        settleHeaderPostFling(underHeaderOffset, safeHeaderHeight, onOffsetChanged)
                    }
                    return available
                }
                return Velocity.Zero
            }
        }
    }
}
