package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryAttractionSearchParams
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
        server.useHttps(TestTls.serverSocketFactory, false)
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** Built as TMDiscoveryManager builds it; the scope's endpoint provider is pointed at the mock server. */
    private fun client(market: TMMarketDomain): TMDiscoveryAPI {
        val api = TMDiscoveryAPI.Builder()
            .apiKey("test-key")
            .market(market)
            .build()
        val endpoint = object : ApiEndPointProvider() {
            override fun getDiscoveryEndpoint() = "localhost:${server.port}"
        }
        api.scope.declare<ApiEndPointProvider>(endpoint, allowOverride = true)
        return api
    }

    @Test
    fun attractionSearchSendsKeyAndCriteriaAndParsesTheAttractions() = runBlocking {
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

        val recorded = checkNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "no request: $result" }
        assertEquals("/discovery/v2/attractions.json", recorded.requestUrl!!.encodedPath)
        assertEquals("test-key", recorded.requestUrl!!.queryParameter("apikey"))
        assertEquals("band", recorded.requestUrl!!.queryParameter("keyword"))
        assertEquals("5", recorded.requestUrl!!.queryParameter("size"))

        assertTrue(result is Resource.Success)
        val attraction = result.data!!.single()
        assertEquals("K8vZ917Gku7", attraction.discoveryID)
        assertEquals("The Band", attraction.name)
        assertEquals("735647", attraction.hostID)
        assertEquals("Rock", attraction.classificationList!!.single().genre!!.name)
        assertEquals(4, attraction.countryEventCount.usEventCount)
        assertEquals(TMMarketDomain.US, attraction.tmMarketDomain)
    }

    @Test
    fun failedRequestComesBackAsErrorWithTheHttpStatus() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404).setBody("{\"fault\":\"not found\"}"))

        val result = client(TMMarketDomain.UK).venueService.getVenueDetails("KovZpZAEdntA")

        val recorded = checkNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "no request: $result" }
        assertEquals("/discovery/v2/venues/KovZpZAEdntA.json", recorded.requestUrl!!.encodedPath)
        assertTrue(result is Resource.Error)
        assertEquals(404, (result.error as HttpException).code())
    }
}
