package com.dranotix.tickets.eventlist

import android.app.Application
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TmxEventListViewTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var list: TmxEventListView

    @Before
    fun setUp() {
        TicketsSDKSingleton.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        list = TmxEventListView.newInstance(EventsScreenType.UPCOMING)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
    }

    private fun notice() = ViewModelProvider(list)[SuspendedAccountViewModel::class.java]

    private fun composeViews() =
        (0 until (list.view as FrameLayout).childCount).count { (list.view as FrameLayout).getChildAt(it) is ComposeView }

    @Test
    fun suspendedAccountAnswerShowsTheNotice() {
        list.onError(
            403,
            """{"errorType":"SUSPENDED_ACCOUNT","errorCode":"403-1","supportPhone":"555-0100","supportEmail":"help@support.example"}"""
        )

        assertTrue(notice().isDialogShown())
        assertEquals(1, composeViews())
    }

    @Test
    fun otherFailuresShowNoNotice() {
        list.onError(500, """{"errorType":"SERVER_DOWN"}""")

        assertFalse(notice().isDialogShown())
        assertEquals(0, composeViews())
    }
}
