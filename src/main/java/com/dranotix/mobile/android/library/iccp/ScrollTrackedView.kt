package com.dranotix.mobile.android.library.iccp

/**
 * A view that reports its vertical scrolling to [ScrollTracker]s and can be scrolled to a position.
 */
interface ScrollTrackedView {
    fun addScrollTracker(scrollTracker: ScrollTracker)

    fun scrollTo(position: Int)
}
