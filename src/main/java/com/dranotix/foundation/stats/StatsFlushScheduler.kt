/*
 * Runs a flush callback in a loop on the given scope, waiting intervalMs before each call, so the
 * first flush comes one interval after start.
 */
package com.dranotix.foundation.stats

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs a flush callback on an interval; flushNow triggers one immediately.
 */
class StatsFlushScheduler(
    private val intervalMs: Long,
    private val scope: CoroutineScope,
    private val onFlush: () -> Unit
) {
    private var job: Job? = null

    fun start() {
        // Ignores a second start while the loop runs; stop clears job so start works again.
        if (job?.isActive == true) return
        job = scope.launch {
            while (isActive) {
                delay(intervalMs)
                onFlush()
            }
        }
    }

    /** Flush immediately. */
    fun flushNow() {
        onFlush()
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
