/*
 * Runs the attraction, event and venue services of TMDiscoveryAPI against a local MockWebServer
 * over TLS. Each test checks the query its call sends and how the JSON answer is mapped. client
 * builds the API with a key and market, then replaces the ApiEndPointProvider in the API's Koin
 * scope, so its requests go to the local server's port. Each test queues one answer and reads one
 * request back.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryAttractionSearchParams
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.usecase.Resource
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException

class TMDiscoveryAPITest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The second argument, false, tells MockWebServer not to expect proxy CONNECT requests
        // before the TLS handshake.
        server.useHttps(TestTls.serverSocketFactory, false)
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Scopes are closed after the server stops, so a later client of the same key and market
        // cannot reuse a provider aimed at this server's port.
        opened.forEach { it.scope.close() }
    }

    /** Clients of one key and market share a scope; each test's is closed for the next test's server. */
    private val opened = mutableListOf<TMDiscoveryAPI>()

    /** Built as TMDiscoveryManager builds it; the scope's endpoint provider is pointed at the mock server. */
    private fun client(market: TMMarketDomain): TMDiscoveryAPI {
        val api = TMDiscoveryAPI.Builder()
            .apiKey("test-key")
            .market(market)
            .build()
        val endpoint = object : ApiEndPointProvider() {
            override fun getDiscoveryEndpoint() = "localhost:${server.port}"
        }
        // allowOverride lets this provider replace the one the scope already declares, so the
        // services built from this scope call the mock server.
        api.scope.declare<ApiEndPointProvider>(endpoint, allowOverride = true)
        opened += api
        return api
    }

    @Test
    fun attractionSearchSendsKeyAndCriteriaAndParsesTheAttractions() = runBlocking {
        // The answer wraps the attractions in _embedded and adds paging data, as a real search
        // answer does.
        server.enqueue(
            MockResponse().setResponseCode(200).setBody(
                """
                {"_embedded":{"attractions":[
                  {"id":"K8vZ917Gku7","name":"The Band","type":"attraction","url":"https://site/the-band-tickets/artist/735647",
                   "test":false,"discoverable":true,
                   "classifications":[{"primary":true,"segment":{"id":"KZFzniwnSyZfZ7v7nJ","name":"Music"},"genre":{"id":"KnvZfZ7vAeA","name":"Rock"}}],
                   "upcomingEvents":{"US":4,"_total":6}}
                ]},"page":{"size":20,"totalElements":1,"totalPages":1,"number":0}}
                """.trimIndent()
            )
        )

        val result = client(TMMarketDomain.US).attractionService.getAttractionSearchResults(
            GetDiscoveryAttractionSearchParams(
                TMMarketDomain.US,
                DiscoveryAttractionSearchCriteria(keywordsFilter = "band", pageSize = 5)
            )
        )

        // takeRequest waits up to ten seconds and returns null if nothing came. The failure
        // message then shows the Resource the call returned, which usually explains why no request
        // was sent.
        val recorded = checkNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "no request: $result" }
        assertEquals("/discovery/v2/attractions.json", recorded.requestUrl!!.encodedPath)
        // The key travels as the apikey query parameter. keywordsFilter and pageSize become
        // keyword and size.
        assertEquals("test-key", recorded.requestUrl!!.queryParameter("apikey"))
        assertEquals("band", recorded.requestUrl!!.queryParameter("keyword"))
        assertEquals("5", recorded.requestUrl!!.queryParameter("size"))

        assertTrue(result is Resource.Success)
        val attraction = result.data!!.single()
        assertEquals("K8vZ917Gku7", attraction.discoveryID)
        assertEquals("The Band", attraction.name)
        // The JSON has no references, so the host id is taken from the last segment of the
        // attraction URL.
        assertEquals("735647", attraction.hostID)
        assertEquals("Rock", attraction.classificationList!!.single().genre!!.name)
        // Only the US entry of upcomingEvents, 4, ends up in usEventCount; the _total of 6 does
        // not.
        assertEquals(4, attraction.countryEventCount.usEventCount)
        // The JSON carries no market, so the market comes from the search params.
        assertEquals(TMMarketDomain.US, attraction.tmMarketDomain)
    }

    @Test
    fun eventSearchSendsTheQueryAndParsesTheEmbeddedEvents() = runBlocking {
        server.enqueue(
            MockResponse().setResponseCode(200).setBody(
                """
                {"_embedded":{"events":[
                  {"id":"vvG1","name":"The Band Live","type":"event","url":"https://www.dranotix.com/the-band/event/0B005E8B",
                   "dates":{"start":{"localDate":"2030-06-01","localTime":"19:30:00","dateTime":"2030-06-02T02:30:00Z",
                            "dateTBD":false,"dateTBA":false,"timeTBA":false,"noSpecificTime":false},
                            "timezone":"America/Los_Angeles","status":{"code":"onsale"},"spanMultipleDays":false},
                   "sales":{"public":{"startDateTime":"2030-01-10T18:00:00Z","endDateTime":"2030-06-02T02:30:00Z"}},
                   "priceRanges":[{"type":"standard","currency":"USD","min":35.5,"max":120.0}],
                   "promoter":{"id":"494","name":"Promoter"},
                   "extensions":{"ticketmaster":{"hostSettings":{"eventType":"TIMED_ENTRY","seriesMaster":false}}},
                   "_embedded":{"venues":[{"id":"KovZ","name":"Arena","timezone":"America/Los_Angeles"}],
                                "attractions":[{"id":"K8vZ","name":"The Band"}]}}
                ]},"page":{"size":5,"totalElements":1,"totalPages":1,"number":0}}
                """.trimIndent()
            )
        )

        val start = java.util.Date(1_900_000_000_000L) // 2030-03-17T17:46:40Z
        val result = client(TMMarketDomain.US).eventService.getEventList(
            TMDiscoveryQueryBuilder.Builder()
                .attractionIds(listOf("K8vZ", "K8vY"))
                .venueIds(listOf("KovZ"))
                .startDate(start)
                .shouldIncludeTBA(true)
                .pageSize(5)
                .sortBy(TMDiscoveryQueryBuilder.SortBy.DATE_ASC)
                .build()
        )

        val recorded = checkNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "no request: $result" }
        val url = recorded.requestUrl!!
        assertEquals("/discovery/v2/events.json", url.encodedPath)
        assertEquals("test-key", url.queryParameter("apikey"))
        // List filters are joined with commas in the order given.
        assertEquals("K8vZ,K8vY", url.queryParameter("attractionId"))
        assertEquals("KovZ", url.queryParameter("venueId"))
        // The start Date is sent as UTC ISO-8601 with seconds and a trailing Z.
        assertEquals("2030-03-17T17:46:40Z", url.queryParameter("startDateTime"))
        // shouldIncludeTBA(true) is sent as yes, not as true.
        assertEquals("yes", url.queryParameter("includeTBA"))
        assertEquals("5", url.queryParameter("size"))
        // DATE_ASC becomes the field and the direction joined by a comma.
        assertEquals("date,asc", url.queryParameter("sort"))

        assertTrue(result is Resource.Success)
        val event = result.data!!.single()
        assertEquals("vvG1", event.discoveryID)
        // As with attractions, the host id is the last segment of the event URL.
        assertEquals("0B005E8B", event.hostID)
        // The local date and time are kept apart from startDate, which keeps the UTC dateTime
        // string as received.
        assertEquals("2030-06-01", event.localStartDate)
        assertEquals("19:30:00", event.localStartTime)
        assertEquals("2030-06-02T02:30:00Z", event.startDate)
        assertEquals("onsale", event.onSaleStatusCode)
        assertEquals("2030-01-10T18:00:00Z", event.publicOnSaleDateRange!!.startDate)
        // A delta of 0.0 requires the minimum price to parse to exactly 35.5.
        assertEquals(35.5, event.priceRanges!!.single().min!!, 0.0)
        assertEquals("494", event.promoter!!.promoterId)
        // hostEventType is read from eventType under the hostSettings of the event's extensions.
        assertEquals("TIMED_ENTRY", event.hostEventType)
        // Venues and attractions come from the event's own nested _embedded block.
        assertEquals("America/Los_Angeles", event.venues!!.single().timeZone)
        assertEquals("The Band", event.attractions!!.single().name)
    }

    @Test
    fun failedRequestComesBackAsErrorWithTheHttpStatus() = runBlocking {
        // A 404 with a JSON fault body must come back as an error, not be parsed as venue details.
        server.enqueue(MockResponse().setResponseCode(404).setBody("{\"fault\":\"not found\"}"))

        val result = client(TMMarketDomain.UK).venueService.getVenueDetails("KovZpZAEdntA")

        val recorded = checkNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "no request: $result" }
        // The venue id goes into the path, with a .json suffix, not into the query.
        assertEquals("/discovery/v2/venues/KovZpZAEdntA.json", recorded.requestUrl!!.encodedPath)
        assertTrue(result is Resource.Error)
        // The error inside Resource.Error is Retrofit's HttpException, so the status is still
        // available through code().
        assertEquals(404, (result.error as HttpException).code())
    }
}
