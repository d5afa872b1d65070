/*
 * Sends the push-tap broadcast and checks the activity intent it leads to. That intent should name
 * the main screen, carry a URL as its data, pass a tracking code and set a flag to clear
 * notifications. tap() sends one broadcast, runs the main looper so the receiver handles it, and
 * returns the next started activity. With only an event id, the data is an event URL built from
 * that id. With a path extra as well, the path is used instead.
 */
package com.dranotix.mobile.android.library.dataservices

import android.content.Intent
import android.net.Uri
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.activity.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Job 36, the tap on a push of the old push path: its broadcast (the action that the manifest
 * declares for ViewNotificationReceiver) opens the app at the push's page or else at its event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class ViewNotificationReceiverTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun tap(vararg extras: Pair<String, String>): Intent {
        // The action is the package name plus a fixed suffix, and setPackage keeps the broadcast
        // within this app.
        val push = Intent(app.packageName + ".VIEW_PUSH_NOTIFICATION").setPackage(app.packageName)
        extras.forEach { (key, value) -> push.putExtra(key, value) }
        app.sendBroadcast(push)
        // Idling the main looper delivers the broadcast. Without it, no activity would have been
        // started yet.
        ShadowLooper.idleMainLooper()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aTappedPushOpensTheAppAtItsPageOrElseItsEvent() {
        // The nId extra must come back as gcmTrackingCode on the started intent.
        val event = tap("event_id" to "0A0056827B7F11C9", "nId" to "n-1")
        assertEquals(MainActivity::class.java.name, event.component!!.className)
        assertEquals(Uri.parse("http://www.events.example/event/0A0056827B7F11C9"), event.data)
        assertEquals("n-1", event.getStringExtra("gcmTrackingCode"))
        assertTrue(event.getBooleanExtra("CLEAR_NOTIFICATIONS", false))

        // Both extras are given here: the path wins over the event id and keeps its https scheme,
        // while the event URL is http.
        val page = tap("event_id" to "0A0056827B7F11C9", "path" to "https://www.events.example/discover/concerts")
        assertEquals(Uri.parse("https://www.events.example/discover/concerts"), page.data)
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
