/*
 * Opens the bottom navigation activity on its Account tab under the app class and its start
 * driver, adds the all-events fragment over the content view, and counts the subscribers of the
 * navigation view model's user location flow. Taking the activity through stop and restart twice
 * must leave that count unchanged. Each return to the screen must therefore replace its collector
 * rather than add another.
 */
package com.dranotix.mobile.foryou.ui.allevents

import android.content.Intent
import android.os.Looper
import com.dranotix.android.shared.di.freshAppScope
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** For You's "We think you'll love" list of all events, shown over the bottom navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class AllEventsFragmentTest {

    /**
     * JUnit requires a static method here, so StartDriver's beforeApplication runs once for the
     * whole class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun beforeApplication() = StartDriver.beforeApplication()
    }

    /**
     * A getter, so every use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initSharedToolkit(app)
        freshAppScope()
        StartDriver.deviceOnWifi(app)
    }

    @Test
    fun comingBackToTheListKeepsOneLocationCollector() {
        val intent = Intent(app, BottomNavigationActivity::class.java)
            .putExtra(BottomNavigationActivity.BOTTOM_NAV_TAB_KEY, BottomNavigationActivity.BottomNavTab.Account.ordinal)
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup()
        val activity = controller.get()
        // commitNow adds the fragment synchronously, and the idle call that follows runs the
        // main-looper work it posted.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, AllEventsFragment.newInstance(emptyList())).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val locations = activity.favoritesNavigationViewModel.userLocationFlow as MutableSharedFlow<String>
        val collectors = locations.subscriptionCount.value

        // twice another screen (the location screen of its menu) over it and closed again
        repeat(2) { controller.pause().stop().restart().start().resume() }
        // Lets the lifecycle work queued by the two restarts run before the count is compared.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(collectors, locations.subscriptionCount.value)
    }
}
