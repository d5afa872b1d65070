/*
 * Opens a venue's upcoming events screen and checks the event search it sends. It also checks what
 * the screen shows for a result, for an empty list and for a server error. Each test enqueues its
 * responses before opening the screen, because the list loads on resume. setUp sets the country to
 * US and a market id so that the search runs, and a stored market location decides whether a
 * radius is sent. texts() and find() read the screen by walking its view tree.
 */
package com.dranotix.mobile.android.library.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranotix.mobile.android.library.activity.VenueUpcomingEventsActivity
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.idleMainUntil
import com.obrenor.app.model.LatLon
import com.obrenor.app.model.Venue
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * Job 16, a venue's upcoming events: VenueUpcomingEventsActivity (the Venue in its VENUE_ID extra)
 * holds the list fragment, which runs the light event search (the US unit that the Application
 * registers) at its host through the JVM's proxy (TunnelServer) and lists the answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class VenueUpcomingEventsFragmentTest {

    /**
     * Each test instance has its own server, started in setUp and shut down in tearDown.
     */
    private val server = TunnelServer()

    @Before
    fun setUp() {
        server.start()
        // With the country set to US, the search goes to the light events path checked below.
        UserPreference.setGlobalCountry(RuntimeEnvironment.getApplication(), "US")
        // the list loads on resume only once a market is chosen (its id is not the -1 it starts at)
        UserPreference.setCurrentMarketId(RuntimeEnvironment.getApplication(), 27)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun open(): VenueUpcomingEventsActivity = build().setup().get()

    /**
     * The venue id KovZ1 is the value the request's venueId parameter must carry.
     */
    private fun build() = Robolectric.buildActivity(VenueUpcomingEventsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VenueUpcomingEventsActivity::class.java)
            .putExtra("VENUE_ID", Venue().apply { id = "KovZ1"; venueName = "Arena" }))

    /**
     * Returns the first TextView, searching depth first, whose text matches exactly.
     */
    private fun find(view: View, text: String): View? =
        if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun viewVenueUpcomingEvents() {
        server.enqueue(MockResponse().setBody(EVENT))

        val activity = open()

        // Seeing the event's name proves the answer was shown. Only then is the request taken.
        idleMainUntil { "Muse Live" in texts(activity.window.decorView) }
        val url = server.take().requestUrl!!
        assertEquals("/tap/v2/events/light", url.encodedPath)
        assertEquals("KovZ1", url.queryParameter("venueId"))
        // The results are sorted by event date, ascending.
        assertEquals("event_date asc", url.queryParameter("sort"))
        // no market location stored: the presenter's search in every market, no radius
        assertNull(url.queryParameter("radius"))
    }

    @Test
    fun aVenueWithoutEventsShowsTheEmptyMessage() {
        // An empty events array and a 500 both end in the same No events message.
        server.enqueue(MockResponse().setBody("""{"events":[],"matchCount":0}"""))

        val activity = open()

        idleMainUntil { "No events" in texts(activity.window.decorView) }
    }

    @Test
    fun aFailedSearchShowsTheEmptyMessage() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))

        val activity = open()

        idleMainUntil { "No events" in texts(activity.window.decorView) }
    }

    @Test
    fun anEventWithoutAVenueOpensItsDetailsWithItsDate() {
        server.enqueue(MockResponse().setBody("""{"matchCount":1,"events":[{"id":"TAP1","name":"Muse Live",
            "startDate":"2027-05-01T23:00:00Z","dateFormat":"DATE_TIME","images":[{"url":"https://img.example/muse.jpg","ratio":"16_9","width":640,"height":360}]}]}"""))
        val activity = open()
        idleMainUntil { "Muse Live" in texts(activity.window.decorView) }

        var row = find(activity.window.decorView, "Muse Live")!!
        // Climbs from the title up to the direct child of the RecyclerView, which is the row that
        // takes the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()

        // This event has no venue, yet the details screen must still receive a formatted time.
        assertNotNull(shadowOf(activity).nextStartedActivity.getStringExtra("formattedEventTime"))
    }

    @Test
    fun aSearchCutShortByLeavingRunsAgainOnReturn() {
        // The first answer is held for a second, so that search is still running when the screen
        // is paused and stopped. The second answer, sent at once, serves the search that runs on
        // return.
        server.enqueue(MockResponse().setBody(EVENT).setHeadersDelay(1, TimeUnit.SECONDS))
        server.enqueue(MockResponse().setBody(EVENT))
        val controller = build().setup()

        // Leaving and returning in one go cuts the held search short, so resume must start it
        // again for the list to fill.
        controller.pause().stop().restart().start().resume()

        idleMainUntil { "Muse Live" in texts(controller.get().window.decorView) }
    }

    @Test
    fun aStoredMarketLocationSearchesAroundIt() {
        // With a market location stored, the search adds a radius of 5000 miles around it while
        // still filtering by venue.
        MarketLocationManager.setMarketLocation(RuntimeEnvironment.getApplication(), LatLon(40.75, -73.99))
        server.enqueue(MockResponse().setBody(EVENT))

        val activity = open()

        idleMainUntil { "Muse Live" in texts(activity.window.decorView) }
        val url = server.take().requestUrl!!
        assertEquals("KovZ1", url.queryParameter("venueId"))
        assertEquals("5000", url.queryParameter("radius"))
        assertEquals("miles", url.queryParameter("radiusUnit"))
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

        /**
         * A full event with a venue, an attraction and an image. Its name, Muse Live, is what the
         * tests wait for.
         */
        val EVENT = """
            {"matchCount":1,"events":[{"id":"TAP1","name":"Muse Live","discoveryId":"vvG1","startDate":"2027-05-01T23:00:00Z",
              "dateFormat":"DATE_TIME","images":[{"url":"https://img.example/muse.jpg","ratio":"16_9","width":640,"height":360}],
              "attractions":[{"id":"A1","name":"Muse"}],
              "venue":{"id":"KovZ1","name":"Arena","timezone":"America/New_York","latitude":40.75,"longitude":-73.99,
                       "address":{"city":"New York","state":"NY","country":"US"}}}]}
        """.trimIndent()
    }
}
