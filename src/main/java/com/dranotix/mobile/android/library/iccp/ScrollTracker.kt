package com.dranotix.mobile.android.library.iccp

/**
 * Follows the scroll position of a [ScrollTrackedView] so it can be stored and restored.
 */
interface ScrollTracker {
    fun startTracking()

    fun restorePositionAndStartTracking()

    fun storePositionAndStopTracking()

    /**
     * Called by the tracked view on every vertical scroll, with the new and the old position.
     */
    fun onScroll(to: Int, from: Int)
}
