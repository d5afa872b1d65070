package com.dranotix.purchase.internal.ui.webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Moves a web view's progress bar while a page loads: the progress grows by [step] every
 * [intervalMillis] up to [maxProgress] (never 100, which only the finished page reports), so a
 * slow page still shows movement.
 */
class ProgressBarTimer(
    private val intervalMillis: Long = DEFAULT_INTERVAL_MILLIS,
    private val step: Int = DEFAULT_STEP,
    private val maxProgress: Int = DEFAULT_MAX_PROGRESS
) {
    private var job: Job? = null

    /** The last progress handed out, 0 before the first start. */
    var progress: Int = 0
        private set

    /**
     * Starts from 0 in [scope]; a running timer is stopped first. [onProgress] gets every new
     * value on the scope's dispatcher.
     */
    fun start(scope: CoroutineScope, onProgress: (Int) -> Unit) {
        stop()
        progress = 0
        job = scope.launch {
            while (isActive && progress < maxProgress) {
                progress = (progress + step).coerceAtMost(maxProgress)
                onProgress(progress)
                delay(intervalMillis)
            }
        }
    }

    /** Stops the timer; the last progress stays readable. */
    fun stop() {
        job?.cancel()
        job = null
    }

    val isRunning: Boolean
        get() = job?.isActive == true

    private companion object {
        const val DEFAULT_INTERVAL_MILLIS = 100L
        const val DEFAULT_STEP = 2
        const val DEFAULT_MAX_PROGRESS = 90
    }
}
