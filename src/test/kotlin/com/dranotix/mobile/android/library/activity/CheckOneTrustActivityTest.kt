package com.dranotix.mobile.android.library.activity

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.tracking.Tracker
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.util.OneTrustUtil
import com.dranotix.voltron.idleMainUntil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Job 7, the privacy consent screen that the onboarding opens: it sets up the consent SDK, which
 * (its CDN not served by the test's stand-in server) reports that it could not load its data.
 */
@RunWith(RobolectricTestRunner::class)
class CheckOneTrustActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        initSharedToolkit(app)
        // the screen counts a page view on resume; a tracker that records nothing
        SharedToolkit.setTracker(Proxy.newProxyInstance(Tracker::class.java.classLoader, arrayOf(Tracker::class.java)) { _, _, _ -> null } as Tracker)
    }

    @After
    fun tearDown() {
        SharedToolkit.setTracker(null)
        OneTrustUtil.wasOneTrustInitialized = false
    }

    @Test
    fun aConsentSetupThatFailsSaysSoAndClosesTheScreen() {
        val activity = Robolectric.buildActivity(CheckOneTrustActivity::class.java).setup().get()

        idleMainUntil { activity.isFinishing }

        assertTrue(OneTrustUtil.wasOneTrustInitialized)
        assertEquals(activity.getString(R.string.onetrust_setup_error), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() = StandIn.start()

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandIn.stop()
    }
}
