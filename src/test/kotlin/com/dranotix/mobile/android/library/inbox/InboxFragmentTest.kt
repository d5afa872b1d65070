package com.dranotix.mobile.android.library.inbox

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.voltron.idleMainUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Job 35, the notifications inbox: the Account tab's "my notifications" (as the inbox link opens
 * it) shows InboxFragment, whose presenter asks the Marketing Cloud inbox (its stand-in fetches the
 * device's messages from the stand-in server) and shows what the app has.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class InboxFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initSharedToolkit(app)
        UserPreference.setGlobalCountry(app, "us")
        UserPreference.setMasterToggle(app, true)
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** Opens the inbox as the inbox link does and waits for its first load to end. */
    private fun openInbox(): Pair<BottomNavigationActivity, View> {
        val intent = Intent(app, BottomNavigationActivity::class.java)
            .putExtra("BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.Account.ordinal)
            .putExtra("SUB_SCREEN_KEY", BottomNavigationActivity.SubScreen.AccountInbox.ordinal)
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup().get()
        var inbox: View? = null
        idleMainUntil {
            inbox = activity.supportFragmentManager.all().firstOrNull { it is InboxFragment }?.view
            inbox?.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_container)?.isRefreshing == false
        }
        return activity to inbox!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theInboxListsTheMessagesOfTheMarketingCloudServer() {
        val (_, inbox) = openInbox()

        // the two offers, newest first; the account notice is not listed while signed out, and the
        // message older than half a year is deleted
        val list = inbox.findViewById<RecyclerView>(R.id.inbox_recycler_view)
        idleMainUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.inbox_item_title).text.toString() }
        assertEquals(listOf("Presale this week", "New shows near you"), titles)
    }

    @Test
    fun withPushOffInTheAppTheInboxAsksToTurnItOnAndThenLoads() {
        UserPreference.setMasterToggle(app, false)
        val (_, inbox) = openInbox()

        assertEquals("Enable push notifications", inbox.text(R.id.inbox_empty_btn))
        inbox.findViewById<Button>(R.id.inbox_empty_btn).performClick()

        // the system allows notifications: the app's push is turned on and the inbox loads again
        idleMainUntil { inbox.text(R.id.inbox_empty_btn) == "Add your favourites" }
        assertTrue(UserPreference.getMasterToggle(app))
    }

    @Test
    fun aMessageTappedOpensItsPage() {
        // the inbox's sample messages (a debug setting): two offers, and an account notice that is
        // not listed while signed out
        AppPreference.setUseInboxDebugData(app, true)
        val (activity, inbox) = openInbox()

        val list = inbox.findViewById<RecyclerView>(R.id.inbox_recycler_view)
        idleMainUntil { list.childCount == 2 }
        val offer = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.inbox_item_title).text == "Summer of Live" }
        offer.performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(EventDetailsPageRoutingActivity::class.java.name, opened.component!!.className)
        assertEquals("0A0056827B7F11C9", opened.getStringExtra("EVENT_TAP_ID"))
    }

    @Test
    fun aMessageSwipedAwayLeavesTheListAndUndoBringsItBack() {
        AppPreference.setUseInboxDebugData(app, true)
        val (_, inbox) = openInbox()
        val list = inbox.findViewById<RecyclerView>(R.id.inbox_recycler_view)
        idleMainUntil { list.childCount == 2 }

        swipeLeft(list, list.getChildAt(0))

        idleMainUntil { list.adapter!!.itemCount == 1 }
        val undo = inbox.rootView.findViewWithText("Undo")
        assertTrue(inbox.rootView.findViewWithText("Notification deleted").isShown)
        undo.performClick()
        idleMainUntil { list.adapter!!.itemCount == 2 }
    }

    /** A finger drawn from the row's right edge leftwards across its width. */
    private fun swipeLeft(list: RecyclerView, row: View) {
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, at: Long) = MotionEvent.obtain(start, start + at, action, x, y, 0)
        var x = row.right - 10f
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, 0))
        for (step in 1..20) {
            x -= row.width / 20f
            list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, step * 10L))
        }
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, 210))
    }

    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.single()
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
