/*
 * Follows a tapped push from the notification's pending intent to the screen it opens. The test
 * builds a message from a data map, asks the Application for its notification pending intent,
 * takes the intent that one wraps from Robolectric's shadow and creates MainActivity with it. It
 * then calls showPushMessage itself instead of waiting for the splash, and reads the activity the
 * launcher started.
 */
package com.dranotix.mobile.android.library.activity

import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity
import com.salesforce.marketingcloud.notifications.NotificationMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 36, a tapped push: the notification's content intent (the Application's
 * getNotificationPendingIntent) starts the launcher, which opens, as its splash ends, the screen
 * that the message names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class MainActivityTest {

    @Test
    fun anEventPushOpensTheEventRoutingScreen() {
        val app = RuntimeEnvironment.getApplication() as TicketmasterApp
        val message = NotificationMessage.fromData(
            mapOf("_m" to "m-9", "title" to "Reminder", "event_tap_id" to "EvUS0105", "market_domain" to "us"),
        )
        // savedIntent is the Intent the PendingIntent was built around, so the launcher is created
        // with what a tap would deliver.
        val tap = shadowOf(app.getNotificationPendingIntent(app, message)).savedIntent
        // The activity is only created, not started or resumed, and the push is opened by the
        // explicit showPushMessage call below.
        val launcher = Robolectric.buildActivity(MainActivity::class.java, tap).create().get()

        // as the splash ends, once it has opened the tabs
        launcher.showPushMessage()

        val opened = shadowOf(launcher).nextStartedActivity
        assertEquals(EventDetailsPageRoutingActivity::class.java.name, opened.component!!.className)
        // The message's event_tap_id key is expected under the extra name EVENT_TAP_ID, while
        // market_domain keeps its name.
        assertEquals("EvUS0105", opened.getStringExtra("EVENT_TAP_ID"))
        assertEquals("us", opened.getStringExtra("market_domain"))
    }

    /**
     * Runs once around the whole class: StartDriver.beforeApplication and then StandIn.start
     * before the first test, and StandIn.stop after the last.
     */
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
