package com.dranotix.mobile.android.library.intlonboarding

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.dranotix.android.shared.di.freshAppScope
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil
import com.dranotix.voltron.idleMainUntil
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 3, the international web onboarding: the market's welcome, push and location pages, moved
 * on by the page's calls to the "android" JavaScript interface (made here as the page would). Its
 * pages' URLs take the consent state from the app's own Application.
 *
 * In a sandbox of its own (the package of the app's coroutine scope instrumented): Robolectric
 * ends each test's Application with onTerminate, which a device never calls, and the app's
 * Application cancels its process-wide AppScope there for good; in a sandbox that an earlier test
 * of the app's Application used, the welcome page's sign-in token lookup (run in that scope)
 * would never answer. Its own tests share the sandbox, so each starts the scope again
 * (freshAppScope) and points the shared toolkit at its own Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = TicketmasterApp::class,
    shadows = [ShadowPlayServices::class],
    instrumentedPackages = ["com.dranotix.android.shared.di"]
)
class IntlOnboardingActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initSharedToolkit(app)
        freshAppScope()
        StartDriver.deviceOnWifi(app)
    }

    private fun IntlOnboardingActivity.webView() = findViewById<WebView>(R.id.web_view)

    private fun IntlOnboardingActivity.page() =
        shadowOf(webView()).getJavascriptInterface("android") as IntlOnboardingJavaScriptInterface

    private fun IntlOnboardingActivity.shownPage(): String = shadowOf(webView()).lastLoadedUrl ?: ""

    @Test
    fun aFanWhoSkipsEachStepIsLeftInTheMarketsDefaultLocation() {
        UserPreference.setGlobalCountry(app, "uk")
        UserPreference.setMasterToggle(app, true)
        UserPreference.setCurrentMarketId(app, 9999)
        val activity = Robolectric.buildActivity(IntlOnboardingActivity::class.java).setup().get()

        idleMainUntil { activity.shownPage().isNotEmpty() }
        assertTrue(activity.shownPage(), activity.shownPage().startsWith("https://www.market-uk.example/app/onboarding/welcome"))

        activity.page().skipSignIn()
        idleMainUntil { "/app/onboarding/push" in activity.shownPage() }
        assertFalse(UserPreference.getMasterToggle(app))

        activity.page().skipPushNotification()
        idleMainUntil { "/app/onboarding/location" in activity.shownPage() }

        activity.page().skipLocation()
        idleMainUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(LocationManagerUtil.getDefaultLocationMarketModel().marketId.toInt(), UserPreference.getCurrentMarketId(app))
    }

    @Test
    fun afterARotationTheOnboardingClosesTheScreenThatIsShown() {
        UserPreference.setGlobalCountry(app, "uk")
        val controller = Robolectric.buildActivity(IntlOnboardingActivity::class.java).setup()
        idleMainUntil { controller.get().shownPage().isNotEmpty() }

        val activity = controller.recreate().get()
        activity.page().skipLocation()
        idleMainUntil { activity.isFinishing }
    }

    @Test
    fun locationAllTheTimeIsAskedWithItsOwnRequestCode() {
        UserPreference.setGlobalCountry(app, "uk")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(IntlOnboardingActivity::class.java).setup().get()
        idleMainUntil { activity.shownPage().isNotEmpty() }

        activity.page().enableLocation()
        idleMainUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMainUntil { shadowOf(activity).lastRequestedPermission != null }
        assertEquals(
            IntlOnboardingLocationHelper.ONBOARDING_BACKGROUND_LOCATION_PERMISSION_REQUEST,
            shadowOf(activity).lastRequestedPermission.requestCode
        )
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
