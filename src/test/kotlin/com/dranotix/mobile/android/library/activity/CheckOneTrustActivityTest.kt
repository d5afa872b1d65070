package com.dranotix.mobile.android.library.activity

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.tracking.Tracker
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory
import com.dranotix.mobile.android.library.one_trust.isSdkEnabledByOneTrust
import com.dranotix.mobile.android.library.util.OneTrustUtil
import com.dranotix.voltron.idleMainUntil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 7, the privacy consent screen that the onboarding opens: the consent SDK shows the
 * categories of the app's domain (from the stand-in server's consent CDN); the choices saved there
 * are what the app then reads back, and the screen ends with the targeting category's status as
 * its result.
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

    private fun View.withText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .single { (it as TextView).text == text }

    @Test
    fun theChoicesSavedOnTheConsentScreenAreWhatTheAppReadsBack() {
        val activity = Robolectric.buildActivity(CheckOneTrustActivity::class.java).setup().get()
        idleMainUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val screen = ShadowDialog.getLatestDialog().window!!.decorView

        // the performance category turned off, targeting left on
        screen.withText("Performance").performClick()
        screen.withText("Save choices").performClick()

        idleMainUntil { activity.isFinishing }
        assertEquals(1, shadowOf(activity).resultCode)
        AppPreference.setOneTrustEnabled(app, true)
        assertFalse(isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, app))
        assertTrue(isSdkEnabledByOneTrust(OneTrustCategory.googleTagManager, app))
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
