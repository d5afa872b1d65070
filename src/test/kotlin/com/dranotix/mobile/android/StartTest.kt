package com.dranotix.mobile.android

import com.dranotix.mobile.android.library.activity.CheckOneTrustActivity
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.mobile.android.library.ui.onboarding.OnboardingActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program starts from the launcher that the manifest names and reaches the screen after the
 * splash (the bottom navigation, or on a first run the onboarding, whose consent screen opens over
 * it). Its requests reach the JVM's
 * proxy: the stand-in server of the start, stubs/server/server.py, with its service modules and
 * data files, over TLS with its certificate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun startsFromTheLauncherAndReachesTheBottomNavigationOrOnboarding() {
        val screen = StartDriver.start()
        assertTrue(
            "reached ${screen.javaClass.name}",
            screen is BottomNavigationActivity || screen is OnboardingActivity || screen is CheckOneTrustActivity
        )
        assertTrue("app settings not fetched: ${StandIn.requested}", StandIn.requested.any { "/ias-pref/" in it })
    }

    companion object {
        /**
         * Before the class, so the proxy and the trust store are set before Robolectric creates
         * the Application (clients that it builds read them when they are built).
         */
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
