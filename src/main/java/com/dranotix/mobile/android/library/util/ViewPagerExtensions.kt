/*
 * Advances a ViewPager2 by one page after a delay and wraps back to the first page after the last
 * one. It runs as a coroutine in a lifecycle scope.
 */
package com.dranotix.mobile.android.library.util

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun ViewPager2.autoScroll(
    lifecycleScope: LifecycleCoroutineScope,
    interval: Long): Job {
    // Each call runs only one step, and the returned Job lets the caller cancel it before the
    // delay ends.
    return lifecycleScope.launch {
        autoScroller(interval)
    }
}

suspend fun ViewPager2.autoScroller(interval: Long) {
    delay(interval)
    val itemCount = adapter?.itemCount ?: 0
    val lastIndex = itemCount.takeIf { it > 0 }?.let { it - 1 } ?: 0
    // With 4 items, page 3 goes to 0. With no adapter or no items, lastIndex is 0, so page 0 stays
    // at 0.
    val nextItem = if (currentItem != lastIndex) currentItem + 1 else 0
    setCurrentItem(nextItem, true)
}
