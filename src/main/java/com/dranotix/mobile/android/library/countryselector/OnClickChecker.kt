/*
 * Debounces clicks by comparing the elapsed-realtime clock with the previous click.
 */
package com.dranotix.mobile.android.library.countryselector

import android.os.SystemClock

class OnClickChecker() {

    companion object {
        private const val MIN_CLICK_INTERVAL: Long = 700
    }

    private var lastClickTime: Long = 0

    fun isAlreadyClicked(): Boolean {
        val currentClickTime = SystemClock.elapsedRealtime()
        val elapsedTime = currentClickTime - lastClickTime
        // This updates even on rejected clicks. Taps at 1000 and then 1500 ms differ by 500, at
        // most 700, so the second is rejected.
        lastClickTime = currentClickTime
        return elapsedTime <= MIN_CLICK_INTERVAL
    }
}
