/*
 * Tests TmxEventListView, the events-screen list, against a TicketsApiServer. That server is
 * started first and swaps in a new Volley queue; the SDK is then initialised and pointed at the
 * production US environment whose requests the tunnel reaches. The network tests set an answer for
 * the events path, show the list, and wait until the RecyclerView or visible text shows the
 * result. The suspended-account tests call onError directly and check two things: the dialog flag
 * of the fragment's SuspendedAccountViewModel, and how many ComposeView children the fragment's
 * root holds. The helpers search the view tree depth-first.
 */
package com.dranotix.tickets.eventlist

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.EVENTS
import com.dranotix.tickets.ONE_EVENT_JSON
import com.dranotix.tickets.TicketsApiServer
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.eventlist.suspended_account.SuspendedAccountViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A list of the events screen that TicketsSDKSingleton.getEventsFragment gives the app's My Tickets
 * tab (the upcoming or the past events).
 */
@RunWith(RobolectricTestRunner::class)
class TmxEventListViewTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = TicketsApiServer()

    @Before
    fun setUp() {
        // Starting the server loads the new Volley queue module into the SDK's Koin context before
        // the SDK is initialised.
        server.start()
        TicketsSDKSingleton.init(app)
        TicketsSDKSingleton.setEnvironment(
            app, TicketsSDKSingleton.SDKEnvironment.Production, TicketsSDKSingleton.HostEnvironment.US
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** Job 41: the upcoming list shows the user's events from the tickets API. */
    @Test
    fun theUpcomingListShowsTheEventsOfTheTicketsApi() {
        // The answer is set before the list is shown, so the list's first load already gets it.
        // Unanswered paths get 404.
        server.answer(EVENTS, 200, ONE_EVENT_JSON)

        val activity = show(EventsScreenType.UPCOMING)

        idleUntil { shows(activity.window.decorView, "Evening Concert") }
        // The Host header shows that the request was made to the tickets API host name and reached
        // the server through the tunnel.
        assertEquals("tickets-api.example", server.requests.first { it.path == EVENTS }.getHeader("Host"))
    }

    @Test
    fun thePastListLeavesUpcomingEventsOutAndSaysItHasNone() {
        server.answer(EVENTS, 200, ONE_EVENT_JSON)

        val activity = show(EventsScreenType.PAST)

        // The upcoming event is filtered out, so the past list's single item is the no-past-events
        // section, and the event's name is never shown.
        idleUntil { list(activity).adapter!!.itemCount == 1 }
        assertEquals(TmxEventListAdapter.NO_PAST_EVENTS_SECTION, list(activity).adapter!!.getItemViewType(0))
        assertFalse(shows(activity.window.decorView, "Evening Concert"))
    }

    @Test
    fun aRefusedEventListShowsTheErrorCard() {
        // A 401 on the events path leaves the error card as the list's only item.
        server.answer(EVENTS, 401, """{"error":"unauthorized"}""")

        val activity = show(EventsScreenType.UPCOMING)

        idleUntil { list(activity).adapter!!.itemCount == 1 }
        assertEquals(TmxEventListAdapter.ERROR_CARD, list(activity).adapter!!.getItemViewType(0))
    }

    @Test
    fun suspendedAccountAnswerShowsTheNotice() {
        // onError is called directly with the status and body, so no network answer is set up.
        val list = showList(EventsScreenType.UPCOMING)

        list.onError(
            403,
            """{"errorType":"SUSPENDED_ACCOUNT","errorCode":"403-1","supportPhone":"555-0100","supportEmail":"help@support.example"}"""
        )

        // A suspended answer sets the dialog flag and adds exactly one ComposeView to the root.
        assertTrue(notice(list).isDialogShown())
        assertEquals(1, composeViews(list))
    }

    /** Job 55: the list loads twice (its own load, the app's refresh); one notice shows. */
    @Test
    fun aSecondSuspendedAnswerKeepsOneNotice() {
        val list = showList(EventsScreenType.UPCOMING)
        val answer = """{"errorType":"SUSPENDED_ACCOUNT","errorCode":"403-1","supportPhone":"555-0100","supportEmail":"help@support.example"}"""

        list.onError(403, answer)
        // Two identical answers in a row must not add a second ComposeView.
        list.onError(403, answer)

        assertTrue(notice(list).isDialogShown())
        assertEquals(1, composeViews(list))
    }

    @Test
    fun otherFailuresShowNoNotice() {
        val list = showList(EventsScreenType.UPCOMING)

        // An errorType other than SUSPENDED_ACCOUNT leaves the dialog flag false and adds no
        // ComposeView.
        list.onError(500, """{"errorType":"SERVER_DOWN"}""")

        assertFalse(notice(list).isDialogShown())
        assertEquals(0, composeViews(list))
    }

    /**
     * With the fragment as owner, ViewModelProvider returns the view model kept in that fragment's
     * store, and creates one only if none is there.
     */
    private fun notice(list: TmxEventListView) = ViewModelProvider(list)[SuspendedAccountViewModel::class.java]

    /**
     * Counts only direct children of the root. The cast throws if the fragment's root view is not
     * a FrameLayout.
     */
    private fun composeViews(list: TmxEventListView) =
        (0 until (list.view as FrameLayout).childCount).count { (list.view as FrameLayout).getChildAt(it) is ComposeView }

    /**
     * commitNow adds the fragment at once, so its view and first load have started when this
     * returns.
     */
    private fun showList(screenType: EventsScreenType): TmxEventListView {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val list = TmxEventListView.newInstance(screenType)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        return list
    }

    private fun show(screenType: EventsScreenType): FragmentActivity = showList(screenType).requireActivity()

    /**
     * Takes the first RecyclerView found. The cast throws if the tree has none.
     */
    private fun list(activity: FragmentActivity): RecyclerView =
        find(activity.window.decorView) { it is RecyclerView } as RecyclerView

    private fun idleUntil(done: () -> Boolean) {
        // The 20 s failure message lists every path the server received, so a request that never
        // came is visible.
        val deadline = System.nanoTime() + 20_000_000_000L
        while (!done()) {
            check(System.nanoTime() < deadline) { "not reached; requests: ${server.requests.map { it.path }}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.onSpinWait()
        }
    }

    /**
     * isShown also requires every ancestor to be visible and the view to be attached, so text in a
     * hidden section does not count.
     */
    private fun shows(view: View, text: String): Boolean =
        find(view) { it is TextView && it.text.toString() == text && it.isShown } != null

    /**
     * Pre-order depth-first: a view is tested before its children, and the first match in child
     * order wins.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
