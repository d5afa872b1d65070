package com.dranotix.purchase.internal.util

import java.util.Locale

/**
 * Time measurement of the checkout view model (bound as a factory in [utilDI]): how long a
 * checkout has been open, and the "m:ss" text of a remaining cart time.
 */
class TimeDuration {
    private var startMillis: Long = 0L

    /** Marks now as the start. */
    fun start() {
        startMillis = System.currentTimeMillis()
    }

    /** Milliseconds since [start]; 0 when it was never called. */
    fun elapsedMillis(): Long =
        if (startMillis == 0L) 0L else System.currentTimeMillis() - startMillis

    /** For example 125 seconds give "2:05"; negative values count as 0. */
    fun format(seconds: Long): String {
        val total = seconds.coerceAtLeast(0)
        return String.format(Locale.US, "%d:%02d", total / SECONDS_PER_MINUTE, total % SECONDS_PER_MINUTE)
    }

    private companion object {
        const val SECONDS_PER_MINUTE = 60
    }
}
