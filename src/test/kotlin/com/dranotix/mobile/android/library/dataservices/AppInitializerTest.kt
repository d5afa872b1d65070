package com.dranotix.mobile.android.library.dataservices

import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app initializer runs each message on a pool thread of its own that loops until the
 * initializer stops.
 */
@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {

    @Test
    fun aStopMessageEndsTheLoopOfItsThreadSoThePoolTerminates() {
        val initializer = AppInitializer()
        val pool = AppInitializer::class.java.getDeclaredField("executor")
            .apply { isAccessible = true }.get(initializer) as ScheduledExecutorService

        initializer.sendMsgRequest(null as AppCompatActivity?, AppInitializer.STOP)

        assertTrue(pool.awaitTermination(10, TimeUnit.SECONDS))
    }
}
