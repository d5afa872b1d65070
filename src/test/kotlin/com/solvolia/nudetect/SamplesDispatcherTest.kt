package com.solvolia.nudetect

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SamplesDispatcherTest {

    /** A stop right after the start (a screen paused as soon as it resumed) ends the dispatching. */
    @Test
    fun aStopRightAfterTheStartReturns() {
        val screen = Thread {
            repeat(20) {
                SamplesDispatcher.start(null)
                SamplesDispatcher.stop()
            }
        }
        screen.start()
        screen.join(10_000)
        assertFalse("stop() still waits for the dispatching thread", screen.isAlive)
    }
}
