package com.dranotix.mobile.android

import com.dranotix.android.shared.preferences.AppPreference
import io.lormelix.capture.Capture
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Application's start of the capture SDK (lormelix), which the Remote Config switch
 * enableLormelix turns on and off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class TicketmasterAppTest {

    @Test
    fun remoteConfigTurningCaptureOffWinsOverACachedOn() {
        val app = RuntimeEnvironment.getApplication()
        // cached from an earlier fetch; Remote Config's enableLormelix is now false (its default)
        AppPreference.setCachedLormelixEnabled(app, true)
        AppPreference.setCachedLormelixApiKey(app, "lormelix-key")

        TicketmasterApp::class.java.getDeclaredMethod("initLormelix").apply { isAccessible = true }.invoke(app)

        assertFalse(Capture.Logger.isStarted)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            StartDriver.beforeApplication()
            StandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandIn.stop()
    }
}
