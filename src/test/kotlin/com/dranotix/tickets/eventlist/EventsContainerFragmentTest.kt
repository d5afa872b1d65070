package com.dranotix.tickets.eventlist

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.EVENTS
import com.dranotix.tickets.ONE_EVENT_JSON
import com.dranotix.tickets.TicketsApiServer
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The events screen of the SDK, which TicketsSDKSingleton.getEventsFragment gives the app's My
 * Tickets tab once a client is set (the client's set-up is the sign-in part's).
 */
@RunWith(RobolectricTestRunner::class)
class EventsContainerFragmentTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = TicketsApiServer()

    @Before
    fun setUp() {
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
        server.answer(EVENTS, 200, ONE_EVENT_JSON)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()

        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, EventsContainerFragment.newInstance())
            .commitNow()

        val deadline = System.nanoTime() + 20_000_000_000L
        while (!shows(activity.window.decorView, "Evening Concert")) {
            check(System.nanoTime() < deadline) { "the event is not listed; requests: ${server.requests.map { it.path }}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.onSpinWait()
        }
        assertTrue(server.requests.any { it.path == EVENTS && it.getHeader("Host") == "tickets-api.example" })
    }

    private fun shows(view: View, text: String): Boolean = when {
        view is TextView && view.text.toString() == text && view.isShown -> true
        view is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
