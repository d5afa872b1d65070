/*
 * Builds TMFirebaseService under Robolectric, feeds it data-only Firebase messages, and checks the
 * notifications posted to the shadow NotificationManager. It also checks the intents that tapping
 * those notifications would send. receive() creates a new service for each message, so
 * notifications pile up within a test and are read back together. Messages with _sid and _m keys
 * are handled as marketing pushes, whose tap intent carries a NotificationMessage with its custom
 * keys. The gcm.n messages are chat pushes, whose tap opens a back stack of three screens.
 */
package com.dranotix.mobile.android.library.livechat

import com.dranotix.android.shared.initSharedToolkit
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.activity.MainActivity
import com.dranotix.mobile.android.library.amelia.AmeliaActivity
import com.dranotix.mobile.android.library.ui.activity.HelpActivity
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.notifications.NotificationMessage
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
 * Job 36, push notifications: a Firebase message reaches TMFirebaseService (the app's messaging
 * service), which hands a Marketing Cloud push to the SDK that the Application set up and shows
 * any other (a chat's) itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class TMFirebaseServiceTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Each test starts with the toolkit set up and the country set to us; the chat test adds
        // an active chat on top.
        initSharedToolkit(app)
        UserPreference.setGlobalCountry(app, "us")
    }

    /**
     * Each call builds and creates a fresh service and passes it one message whose data map is
     * exactly the given pairs.
     */
    private fun receive(vararg data: Pair<String, String>) =
        Robolectric.buildService(TMFirebaseService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.example").setData(mapOf(*data)).build())

    /**
     * Every notification posted so far in this test, read from Robolectric's shadow of the system
     * NotificationManager.
     */
    private fun shown(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * The intent saved in the notification's PendingIntent, which is what a tap would send.
     */
    private fun opened(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent

    /**
     * Reads the NotificationMessage placed in the tap intent under the Marketing Cloud extra key;
     * the !! fails the test when a tap intent lacks one.
     */
    private fun Intent.message() = getParcelableExtra<NotificationMessage>("com.salesforce.marketingcloud.notifications.EXTRA_MESSAGE")!!

    @Test
    fun aMarketingPushIsShownAndOpensTheAppAtIt() {
        receive("_sid" to "SFMC", "_m" to "m-1", "title" to "Tonight", "alert" to "Doors open at 7", "event_tap_id" to "0A00567")

        // single() fails unless exactly one notification was posted.
        val notification = shown().single()
        assertEquals("GLOBAL_tm_notif_channel_1", notification.channelId)
        assertEquals("Tonight", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Doors open at 7", notification.extras.getString(Notification.EXTRA_TEXT))
        val open = opened(notification)
        // The tap goes to MainActivity as a browsable intent.
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertTrue(open.hasCategory(Intent.CATEGORY_BROWSABLE))
        // A key that the message does not define itself, such as event_tap_id, travels in the
        // message's customKeys map.
        assertEquals("0A00567", open.message().customKeys()["event_tap_id"])
    }

    @Test
    fun theKeysOfAPushDecideWhatItsTapOpens() {
        // Four pushes, m-2 to m-5, each with one key that changes the tap: open_url with a market,
        // exact_target y, exact_target N, and app_feature.
        receive("_sid" to "SFMC", "_m" to "m-2", "alert" to "a", "open_url" to "https://www.events.example/x", "market_domain" to "CA")
        receive("_sid" to "SFMC", "_m" to "m-3", "alert" to "b", "exact_target" to "y", "webview_title" to "Offers")
        receive("_sid" to "SFMC", "_m" to "m-4", "alert" to "c", "exact_target" to "N")
        receive("_sid" to "SFMC", "_m" to "m-5", "alert" to "d", "app_feature" to "INBOX")

        // Indexes each tap intent by the message id read back from it, so the checks below don't
        // depend on the order in which notifications were posted.
        val opens = shown().map(::opened).associateBy { it.message().id() }
        val (url, exactTarget, notExactTarget, feature) = listOf("m-2", "m-3", "m-4", "m-5").map { opens.getValue(it) }
        // a web page: opened by the app, no link category
        assertTrue(url.getBooleanExtra("open_url", false))
        assertFalse(url.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertEquals("CA", url.getStringExtra("market_domain"))
        // an Exact Target page ("Y" in any case) is a custom link with its title
        assertTrue(exactTarget.getBooleanExtra("customLink", false))
        assertEquals("Offers", exactTarget.getStringExtra("webview_title_v2"))
        // With exact_target N the intent has no customLink extra at all, not merely a false one.
        assertFalse(notExactTarget.hasExtra("customLink"))
        // an app feature: a link into the app
        assertTrue(feature.getBooleanExtra("app_feature", false))
        assertTrue(feature.hasCategory(Intent.CATEGORY_BROWSABLE))
    }

    @Test
    fun aChatPushLeadsBackIntoItsChatAndASmoochPushShowsNothing() {
        // The active chat id that the tap later hands to the chat screen under ENCODED_ORDER_ID.
        UserPreference.setAmeliaActiveChat(app, "77-0001")

        receive("smoochNotification" to "true", "gcm.n.e" to "1", "gcm.n.title" to "Smooch", "gcm.n.body" to "hi")
        // A message with smoochNotification true posts nothing, even though it carries a title and
        // a body.
        assertEquals(0, shown().size)

        // Without that key, the same gcm.n fields give exactly one notification.
        receive("gcm.n.e" to "1", "gcm.n.title" to "Support", "gcm.n.body" to "An agent replied")
        val notification = shown().single()
        assertEquals("Support", notification.extras.getString(Notification.EXTRA_TITLE))
        // savedIntents holds every intent of the PendingIntent in order: the bottom navigation,
        // then help, then the chat screen on top.
        val stack = shadowOf(notification.contentIntent).savedIntents.toList()
        assertEquals(
            listOf(BottomNavigationActivity::class.java.name, HelpActivity::class.java.name, AmeliaActivity::class.java.name),
            stack.map { it.component!!.className }
        )
        // The bottom navigation opens on MyTickets, given by ordinal; -1 is only the default
        // returned when the extra is missing.
        assertEquals(BottomNavigationActivity.BottomNavTab.MyTickets.ordinal, stack[0].getIntExtra("BOTTOM_NAV_TAB_KEY", -1))
        assertEquals("77-0001", stack[2].getStringExtra("ENCODED_ORDER_ID"))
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
