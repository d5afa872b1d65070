/*
 * Remembers where a scroll-tracked view came to rest so that position can be restored later. The
 * view reports each scroll through onScroll. The first report after the view goes idle posts a
 * detector on the handler, which checks again every 34 ms until two checks see the same position.
 * At that point the position is saved, but only if tracking is on. The start, store and restore
 * methods just flip the tracking flag, and restore also scrolls the view back to the saved
 * position.
 */
package com.dranotix.mobile.android.library.iccp

import android.os.Handler

import timber.log.Timber

class WebViewScrollTracker(private val handler: Handler,
                           private val scrollTrackedView: ScrollTrackedView) : ScrollTracker {
    private val scrollingStoppedDetector: ScrollingStoppedDetector
    private var isTrackingScroll: Boolean = false
    private var scrollPosition: Int = 0
    private var savedScrollPosition: Int = 0

    /**
     * Handler() binds to the calling thread's Looper, so this constructor must run on a thread
     * that has one.
     */
    constructor(scrollTrackedView: ScrollTrackedView) : this(Handler(), scrollTrackedView)

    init {
        this.isTrackingScroll = false
        this.scrollPosition = INVALID_SCROLL_POSITION
        this.savedScrollPosition = INVALID_SCROLL_POSITION

        scrollTrackedView.addScrollTracker(this)
        scrollingStoppedDetector = ScrollingStoppedDetector(FPS30, this)
    }

    override fun startTracking() {
        if (!isTrackingScroll) {
            toggleScrollTracking()
        }
    }

    override fun restorePositionAndStartTracking() {
        if (!isTrackingScroll) {
            toggleScrollTracking()

            if (savedScrollPosition != INVALID_SCROLL_POSITION) {
                Timber.d("Position is restored to " + savedScrollPosition + "px");
                scrollTrackedView.scrollTo(savedScrollPosition)
            } else {
                Timber.d("Position is not restored to INVALID POSITION");
            }
        }
    }

    override fun storePositionAndStopTracking() {
        if (isTrackingScroll) {
            toggleScrollTracking()
        }
    }

    override fun onScroll(to: Int, from: Int) {
        if (isInvalid()) {
            // A detector is posted only while the position is invalid, which keeps a single chain
            // running, and the same detector instance is reused each time.
            handler.postDelayed(scrollingStoppedDetector.from(scrollPosition), FPS30)
        }

        scrollPosition = to
    }

    private fun isInvalid(): Boolean {
        return scrollPosition == INVALID_SCROLL_POSITION
    }

    private fun toggleScrollTracking() {
        isTrackingScroll = !isTrackingScroll
        Timber.d("Scroll tracking " + if (isTrackingScroll) "ON" else "OFF");
    }

    private fun onScrollStopped() {
        if (isTrackingScroll) {
            Timber.d("Position is stored at " + scrollPosition + "px");
            savedScrollPosition = scrollPosition
        }

        // Resetting to invalid lets the next onScroll start a new detection chain.
        scrollPosition = INVALID_SCROLL_POSITION
    }

    private inner class ScrollingStoppedDetector(private val detectionDelay: Long,
                                                 private val scrollTracker: WebViewScrollTracker) : Runnable {
        private var lastScrollPosition: Int = 0

        /**
         * For example, scrolls to 100 and then 300 post from(-1). After 34 ms the check sees -1
         * versus 300 and reposts from(300). If the next check still sees 300, the scroll has
         * stopped.
         */
        override fun run() {
            if (lastScrollPosition == scrollTracker.scrollPosition) {
                scrollTracker.onScrollStopped()
            } else {
                scrollTracker.handler.postDelayed(from(scrollTracker.scrollPosition), detectionDelay)
            }
        }

        fun from(lastScrollPosition: Int): ScrollingStoppedDetector {
            this.lastScrollPosition = lastScrollPosition
            return this
        }
    }

    companion object {
        private const val INVALID_SCROLL_POSITION = -1

        private const val FPS60 = 17L
        private const val FPS30 = 34L
    }
}
