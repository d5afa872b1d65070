package com.dranotix.tickets

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * Runs [block] off the main thread and runs the main looper until it ends, for calls whose
 * answers are delivered on the main thread (Volley's listeners).
 */
internal fun <T> awaitWithMainLooper(block: suspend () -> T): T {
    val result = CoroutineScope(Dispatchers.IO).async { block() }
    val deadline = System.nanoTime() + 20_000_000_000L
    while (!result.isCompleted) {
        check(System.nanoTime() < deadline) { "no answer within 20 s" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.onSpinWait()
    }
    return runBlocking { result.await() }
}
