package com.dranotix.mobile.android.library.ui.activity

import com.dranotix.android.shared.initSharedToolkit
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.amelia.AmeliaActivity
import com.dranotix.mobile.android.library.ui.fragment.help.HelpOrderSelectionViewModel
import com.dranotix.tickets.EVENTS
import com.dranotix.tickets.ONE_EVENT_JSON
import com.dranotix.tickets.TicketsApiServer
import com.dranotix.voltron.idleMainUntil
import java.time.LocalDate
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Job 37, help: HelpActivity's help home opens the order selection (the fan's orders from the
 * tickets API, through the tickets SDK) whose picked order leads on to the chat, and the help
 * pages that the app settings name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class HelpActivityTest {

    /**
     * The Robolectric application, used for every preference write and for the toolkit setup.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new server for each test instance; it is started in setUp and shut down in tearDown, so
     * the requests a test counts are only its own.
     */
    private val server = TicketsApiServer()

    @Before
    fun setUp() {
        server.start()
        initSharedToolkit(app)
        UserPreference.setGlobalCountry(app, "us")
        AppPreference.setAmeliaChatEnabled(app, true)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The events answer is primed before the activity is built, and the list is opened by clicking
     * the existing-orders row. The method returns only once the RecyclerView has at least one
     * child, so callers can read rows at once. With an answer that yields no rows the wait's
     * condition never holds.
     */
    private fun openOrders(events: String): HelpActivity {
        server.answer(EVENTS, 200, events)
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.v_help_existing_orders)!!.performClick()
        idleMainUntil { (activity.findViewById<RecyclerView>(R.id.rv_help_existing_orders)?.childCount ?: 0) > 0 }
        return activity
    }

    /**
     * Only the rows the RecyclerView has laid out as children, in child order. A row that is not
     * laid out is missing here, which is why the four-row test asks for a taller screen.
     */
    private fun HelpActivity.rows() = findViewById<RecyclerView>(R.id.rv_help_existing_orders)!!.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun anOrderPickedOpensTheChatForIt() {
        // The secure-tickets answer for the event's host id must be primed before the row is
        // clicked, because the pick requests that path before it starts the chat.
        server.answer("/api/v1/events/securetickets/H-100.json", 200, """{"tickets":[{"ticket_id":"T-1","event_id":"H-100","order_id":"O-77"}]}""")
        val activity = openOrders(ONE_EVENT_JSON)

        val row = activity.rows().single()
        assertEquals("Evening Concert", row.findViewById<TextView>(R.id.tv_order_title).text.toString())
        row.performClick()

        var chat: android.content.Intent? = null
        // Polls until some activity start is recorded and keeps that intent in chat. The checks
        // then require that the last request was the secure-tickets path and that the chat
        // activity got the encoded order id.
        idleMainUntil { shadowOf(activity).nextStartedActivity?.also { chat = it } != null }
        assertEquals("/api/v1/events/securetickets/H-100.json", server.requests.last().requestUrl!!.encodedPath)
        assertEquals(AmeliaActivity::class.java.name, chat!!.component!!.className)
        assertEquals("77-0001", chat!!.getStringExtra("ENCODED_ORDER_ID"))
    }

    @Test
    fun withTheChatOffThePickedOrdersProgressEndsOnceItsTicketsAreRead() {
        // Turned off after setUp has turned it on, and before the activity is built, so the screen
        // reads it as off.
        AppPreference.setAmeliaChatEnabled(app, false)
        server.answer("/api/v1/events/securetickets/H-100.json", 200, """{"tickets":[{"ticket_id":"T-1","event_id":"H-100","order_id":"O-77"}]}""")
        val activity = openOrders(ONE_EVENT_JSON)
        val progress = activity.findViewById<View>(R.id.help_order_fragment_progress_bar)!!
        val orders = ViewModelProvider(activity)[HelpOrderSelectionViewModel::class.java]

        // The progress bar is visible as soon as the click returns. The wait ends once the view
        // model holds the tickets it read, and the extra idle runs the UI work posted after that,
        // so the progress is hidden before it is checked.
        activity.rows().single().performClick()
        assertEquals(View.VISIBLE, progress.visibility)
        idleMainUntil { orders.orderTickets.isNotEmpty() }
        ShadowLooper.idleMainLooper()

        assertEquals("/api/v1/events/securetickets/H-100.json", server.requests.last().requestUrl!!.encodedPath)
        assertEquals(View.GONE, progress.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    @Config(qualifiers = "h800dp") // the four rows, each its texts one under another, all laid out
    fun onlyOrdersOfEventsAtMostNinetyDaysPastCanStartAChat() {
        // Dates are relative to today, so the boundary holds whatever day the test runs: 90 days
        // ago still allows a chat, 91 days ago does not.
        val today = LocalDate.now()
        // Builds one event's JSON. A null date leaves the event_date field out entirely, which
        // gives the undated case.
        fun event(name: String, date: String?) = """{"event_id":"G-$name","host_event_id":"H-$name","name":"$name",
            "event_source":"HOST","host_orders":[{"order_id":"O-$name","display_order_id":"D-$name"}]
            ${date?.let { ""","event_date":{"date":"$it"}""" } ?: ""}}"""
        val events = listOf(
            event("Coming", today.plusDays(3).toString()),
            event("Recent", today.minusDays(90).toString()),
            event("Old", today.minusDays(91).toString()),
            event("Undated", null)
        )
        val activity = openOrders("""{"events":[${events.joinToString(",")}]}""")

        // Maps each row's title to whether its chat-enabled view is shown. associate keeps only
        // the last row for a repeated key, so the four titles must differ.
        val canChat = activity.rows().associate {
            it.findViewById<TextView>(R.id.tv_order_title).text.toString() to it.findViewById<View>(R.id.cl_chat_enabled).isShown
        }
        assertEquals(mapOf("Coming" to true, "Recent" to true, "Old" to false, "Undated" to false), canChat)
        // a blocked order asks for nothing and opens nothing
        activity.rows()[2].performClick()
        idleMainUntil { true }
        // One request means only the events list was fetched: clicking the blocked row asked the
        // server for no tickets.
        assertEquals(1, server.requests.size)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theHelpRowsOpenThePagesTheAppSettingsName() {
        AppPreference.setFaqUrl(app, "https://help.events.example/faq")
        AppPreference.setMissingOrderUrl(app, "https://help.events.example/missing-order")
        val activity = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        // Clicks a help row, waits for the help web view, reads the URL it last loaded, then pops
        // the back stack so the next call starts again from the help home.
        fun pageOpenedBy(row: Int): String? {
            activity.findViewById<View>(row)!!.performClick()
            idleMainUntil { activity.findViewById<WebView>(R.id.wv_help) != null }
            val page = shadowOf(activity.findViewById<WebView>(R.id.wv_help)).lastLoadedUrl
            activity.supportFragmentManager.popBackStackImmediate()
            return page
        }

        assertEquals("https://help.events.example/faq", pageOpenedBy(R.id.v_help_faq))
        assertEquals("https://help.events.example/missing-order", pageOpenedBy(R.id.v_help_missing_orders))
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
