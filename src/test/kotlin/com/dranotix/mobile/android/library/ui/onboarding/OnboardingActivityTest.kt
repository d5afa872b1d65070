package com.dranotix.mobile.android.library.ui.onboarding

import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.activity.CheckOneTrustActivity
import com.dranotix.mobile.android.library.ui.onboarding.country.OnboardingCountryFragment
import com.dranotix.mobile.android.library.ui.onboarding.location.OnboardingLocationFragment
import com.dranotix.mobile.android.library.ui.onboarding.notification.OnboardingNotificationFragment
import com.dranotix.mobile.android.library.ui.onboarding.pager.OnboardingPagerFragment
import com.dranotix.mobile.android.library.util.OneTrustUtil
import java.time.Duration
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

/**
 * Job 2, the native onboarding of a first run: the welcome pages, then (after the favourites step)
 * notifications, location and, where the device's country has no market, the country page.
 * Its Hilt screens need the app's own Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class OnboardingActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initSharedToolkit(app)
        // a first run: the consent SDK has not been set up in this process
        OneTrustUtil.wasOneTrustInitialized = false
    }

    private fun open() = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()

    private fun OnboardingActivity.page(): Fragment = supportFragmentManager.fragments.last()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun OnboardingActivity.click(id: Int) {
        page().requireView().requireViewById<View>(id).performClick()
        idle()
    }

    /** Runs the main looper, its clock moving on, until [done] (the location step looks its market up off the main thread). */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            idle()
            if (done()) return
            Thread.sleep(5)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out")
    }

    /** The system's answer to the location page's permission request. */
    private fun OnboardingActivity.answerLocationPermission(granted: Boolean) {
        val request = shadowOf(this).lastRequestedPermission
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    /** From the welcome pages (the favourites step handing on, as its page does) to the location page, whose permission is denied. */
    private fun OnboardingActivity.deniedLocationAfterWelcome() {
        ViewModelProvider(this)[OnboardingViewModel::class.java].showNotificationScreen()
        idleUntil { page() is OnboardingNotificationFragment }
        click(R.id.btnNotNow)
        assertTrue(page() is OnboardingLocationFragment)
        click(R.id.btn_continue)
        answerLocationPermission(granted = false)
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    fun aFirstRunOnADeviceOutsideTheMarketsEndsOnTheCountryPageWithTheCountryPicked() {
        val activity = open()

        assertTrue(activity.page() is OnboardingPagerFragment)
        assertEquals(CheckOneTrustActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val pager = activity.page().requireView().requireViewById<ViewPager2>(R.id.pager)
        assertEquals(0, pager.currentItem)
        activity.click(R.id.btn_next)
        assertEquals(1, pager.currentItem)

        activity.deniedLocationAfterWelcome()
        idleUntil { activity.page() is OnboardingCountryFragment }
        val countries = activity.page().requireView().requireViewById<RecyclerView>(R.id.countries_list)
        countries.measure(0, 0)
        countries.layout(0, 0, 1080, 10_000)
        (0 until countries.childCount).map { countries.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.name).text == "Canada" }
            .requireViewById<View>(R.id.countryRow).performClick()
        activity.click(R.id.btn_set_location)

        idleUntil { activity.isFinishing }
        assertEquals("ca", UserPreference.getGlobalCountry(app))
        assertTrue(UserPreference.getAlreadySeenNativeOnboarding(app))
    }

    @Test
    fun aTapOnAWelcomePictureStaysOnItsPage() {
        val activity = open()
        val pager = activity.page().requireView().requireViewById<ViewPager2>(R.id.pager)
        activity.click(R.id.btn_next)
        assertEquals(1, pager.currentItem)

        val picture = activity.page().requireView().requireViewById<View>(R.id.animation_image_two)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, 100f, 0))
        }
        idle()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun theLocationAndCountryPagesLeadOnByTheirRules() {
        // the country page left without a choice: the onboarding ends, the country unchanged
        UserPreference.setGlobalCountry(app, "uk")
        val skipped = open()
        ViewModelProvider(skipped)[OnboardingViewModel::class.java].showCountrySelectScreen()
        idleUntil { skipped.page() is OnboardingCountryFragment }
        skipped.click(R.id.btn_continue_no_choose)
        idleUntil { skipped.isFinishing }
        assertEquals("uk", UserPreference.getGlobalCountry(app))
        assertTrue(UserPreference.getAlreadySeenNativeOnboarding(app))

        // skip from the menu: closed without counting as seen
        UserPreference.setAlreadySeenNativeOnboarding(app, false)
        val closed = open()
        shadowOf(closed).clickMenuItem(R.id.menu_action_skip)
        assertTrue(closed.isFinishing)
        assertFalse(UserPreference.getAlreadySeenNativeOnboarding(app))

        // location denied on a device in a market's country (en-US): that market, and no country page
        // (last: the market change goes on configuring the sign-in off the main thread)
        UserPreference.setGlobalCountry(app, "de")
        val inMarket = open()
        inMarket.deniedLocationAfterWelcome()
        idleUntil { inMarket.isFinishing }
        assertEquals("us", UserPreference.getGlobalCountry(app))
        assertTrue(UserPreference.getAlreadySeenNativeOnboarding(app))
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
