/*
 * Tests SearchResultHandler against a TunnelServer, with SearchTestApp as the Application and a
 * LightEventSearch unit registered in Voltron. The callback records each report as a label plus
 * its data in reported. Each test enqueues one answer and calls start(), which waits until the
 * callback has reported. It then reads the recorded request URL and the single report. The nearby
 * flag decides both the query's shape and which pair of callbacks the handler uses.
 */
package com.dranotix.mobile.android.library.handlers

import com.dranotix.mobile.android.library.App
import com.dranotix.voltron.LightEventSearch
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.idleMainUntil
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.datamodel.SearchResultsData
import com.obrenor.app.model.LatLon
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/** The library's Application base (AppDomainUtils reads the running App), with nothing set up. */
class SearchTestApp : App() {
    /**
     * A fixed US locale keeps the geocoder's locale the same in every run.
     */
    override fun getGeoCoderLocale(): Locale = Locale.US
}

/**
 * Job 13, searching events by keyword: SearchResultFragment's handler runs the light event search
 * of the unit that the Application registers (production index), reached at its host through the
 * JVM's proxy (TunnelServer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SearchTestApp::class)
class SearchResultHandlerTest {

    private val server = TunnelServer()
    /**
     * The first value is the callback's kind, and the second is its data, null for failures.
     */
    private val reported = mutableListOf<Pair<String, SearchResultsData?>>()
    private val callback = object : SearchResultHandler.SearchResultEventsCallback {
        override fun onEventsNearbySearchSuccess(result: SearchResultsData) { reported += "nearby" to result }
        override fun onEventsNearbySearchFailure() { reported += "nearby failed" to null }
        override fun onEventsOutsideAreaSearchSuccess(result: SearchResultsData) { reported += "outside" to result }
        override fun onEventsOutsideAreaSearchFailure() { reported += "outside failed" to null }
    }

    @Before
    fun setUp() {
        server.start()
        // Registered after the server is up and before each test starts a search.
        Voltron.with(RuntimeEnvironment.getApplication(), LightEventSearch(0))
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Blocks until at least one report has arrived; with one enqueued answer, exactly one report
     * is expected.
     */
    private fun start(search: String?, latLon: LatLon?, startIndex: Int, nearby: Boolean) {
        SearchResultHandler(callback).start(search, latLon, startIndex, nearby)
        idleMainUntil { reported.isNotEmpty() }
    }

    @Test
    fun searchEventsByKeyword() {
        server.enqueue(MockResponse().setBody(
            """
            {"matchCount":1,"events":[{"id":"TAP1","name":"Muse","discoveryId":"vvG1","startDate":"2027-05-01T23:00:00Z",
              "dateFormat":"DATE_TIME","images":[{"url":"https://img.example/muse.jpg","width":640,"height":360}],
              "attractions":[{"id":"A1","name":"Muse"}],
              "venue":{"id":"V1","name":"Arena","timezone":"America/New_York","latitude":40.75,"longitude":-73.99,
                       "address":{"city":"New York","state":"NY","country":"US"}}}]}
            """.trimIndent()))

        start("muse", LatLon(40.75, -73.99), 0, true)

        val url = server.take().requestUrl!!
        // hosts records the host and port that the request was addressed to.
        assertEquals("api.service.example:443", server.hosts.single())
        assertEquals("/tap/v2/events/light", url.encodedPath)
        assertEquals("muse", url.queryParameter("keyword"))
        assertEquals("0", url.queryParameter("start"))
        // With nearby true the query asks for 50 rows within 75 miles, sorted by date and then
        // proximity.
        assertEquals("50", url.queryParameter("rows"))
        assertEquals("75", url.queryParameter("radius"))
        assertEquals("miles", url.queryParameter("radiusUnit"))
        assertEquals("event_date asc, proximity", url.queryParameter("sort"))
        // The coordinates are printed with six decimals each: 40.75 becomes 40.750000 and -73.99
        // becomes -73.990000, joined by a comma.
        assertEquals("40.750000,-73.990000", url.queryParameter("latlong"))

        val (kind, data) = reported.single()
        assertEquals("nearby", kind)
        assertEquals(1, data!!.matchCount())
        val event = data.events().single()
        assertEquals("TAP1", event.id())
        assertEquals("vvG1", event.discoveryId())
        assertEquals("Muse", event.attractions()!!.single().name())
        assertEquals(40.75, event.venue()!!.latitude()!!, 0.0)
        assertEquals("New York", event.venue()!!.address()!!.city())
    }

    @Test
    fun outsideAreaSearchWidensTheRadiusSortsByDateOnlyAndReportsAsOutsideArea() {
        // An empty events list with matchCount 60 still counts as a success.
        server.enqueue(MockResponse().setBody("""{"matchCount":60,"events":[]}"""))

        // With nearby false, startIndex 50 is sent as start=50, and the search uses the
        // outside-area settings.
        start("muse", LatLon(40.75, -73.99), 50, false)

        val url = server.take().requestUrl!!
        assertEquals("50", url.queryParameter("start"))
        // The radius widens from 75 to 5000, and proximity is dropped from the sort.
        assertEquals("5000", url.queryParameter("radius"))
        assertEquals("event_date asc", url.queryParameter("sort"))
        assertEquals("outside", reported.single().first)
    }

    @Test
    fun withoutKeywordOrLocationNeitherIsSent() {
        server.enqueue(MockResponse().setBody("""{"matchCount":0,"events":[]}"""))

        // An empty keyword and a null LatLon leave both parameters out, rather than sending them
        // empty.
        start("", null, 0, true)

        val names = server.take().requestUrl!!.queryParameterNames
        assertFalse("keyword" in names)
        assertFalse("latlong" in names)
    }

    @Test
    fun aFailedSearchIsReportedToTheCallbackOfItsKind() {
        // A 500 answer is reported through the failure callback for the kind chosen by
        // nearby=false, with null data.
        server.enqueue(MockResponse().setResponseCode(500))

        start("muse", null, 0, false)

        assertEquals("outside failed", reported.single().first)
        assertNull(reported.single().second)
    }
}
