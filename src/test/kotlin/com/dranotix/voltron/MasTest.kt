/*
 * Tests Mas search suggestions. It checks how the request is built (keyword as q, extra
 * parameters, apikey, Accept header) and how events, attractions and venues are mapped, including
 * removing a zero-width space. It also checks empty lists when arrays are missing, the failure on
 * an error status, and getInstance throwing when Mas is not registered. suggest() registers Mas
 * for the index, runs the call asynchronously and pumps the main looper until a callback sets
 * done. It then returns the data and the failure as a pair, one of them null.
 */
package com.dranotix.voltron

import com.dranotix.voltron.datamodel.SearchSuggestionsData
import com.dranotix.voltron.exception.InitializationException
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Mas unit (search suggestions), registered with Voltron as the Application registers it;
 * its host is the one that MasEndpointHelper gives for the unit's environment index, reached
 * through the JVM's proxy (TunnelServer).
 */
@RunWith(RobolectricTestRunner::class)
class MasTest {

    private val server = TunnelServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * parameters may be null; the tests that pass null still get a request and an answer.
     */
    private fun suggest(endpoint: Int, keyword: String, parameters: Map<String, String>?): Pair<SearchSuggestionsData?, NetworkFailure?> {
        Voltron.with(RuntimeEnvironment.getApplication(), Mas(endpoint))
        var data: SearchSuggestionsData? = null
        var failure: NetworkFailure? = null
        var done = false
        Mas.getInstance().getSearchSuggestions(keyword, parameters).execute(object : NetworkCallback<SearchSuggestionsData> {
            override fun onSuccess(result: SearchSuggestionsData) { data = result; done = true }
            override fun onFail(error: NetworkFailure) { failure = error; done = true }
        })
        idleMainUntil { done }
        return data to failure
    }

    @Test
    fun searchSuggestionsOnProductionAskWithTheKeyAndMapEventsAttractionsAndVenues() {
        server.enqueue(MockResponse().setBody(
            """
            {"events":[{"id":"E1","name":"Muse\u200B Live","startDate":"2027-05-01T19:00:00Z","venueName":"Arena",
                        "venueTimezone":"America/New_York","discoveryId":"vvG1","externalUrl":null}],
             "attractionEvents":[{"id":"A1","name":"Muse","categoryName":"Rock","imageUrl":"https://img.example/a1.jpg",
                        "matchCount":3,"upcomingEventCount":12,"events":[{"id":"E2","name":"Muse Tour"}]}],
             "venues":[{"id":"V1","name":"Music Hall","cityState":"Boston, MA","upcomingEventCount":4}]}
            """.trimIndent()))

        val (data, failure) = suggest(0, "mus", mapOf("domain" to "us"))

        val request = server.take()
        // Exactly one tunnel was opened, to the production host on port 443.
        assertEquals("uapi.example:443", server.hosts.single())
        assertEquals("/mobile/v1/search/suggestions", request.requestUrl!!.encodedPath)
        // The keyword goes out as the q parameter, and the extra parameters are added beside it.
        assertEquals("mus", request.requestUrl!!.queryParameter("q"))
        assertEquals("us", request.requestUrl!!.queryParameter("domain"))
        // Only the presence of apikey is checked, not its value.
        assertTrue(request.requestUrl!!.queryParameterNames.contains("apikey"))
        assertEquals("application/json", request.getHeader("Accept"))

        assertEquals(null, failure)
        val event = data!!.events().single()
        assertEquals("E1", event.id())
        assertEquals("Muse Live", event.name()) // the zero-width space is dropped
        assertEquals("Arena", event.venueName())
        val attraction = data.attractions().single()
        // upcomingEventCount is read as an Int; the nested events of an attraction map like
        // top-level events.
        assertEquals(12, attraction.upcomingEventCount())
        assertEquals("Muse Tour", attraction.events().single().name())
        assertEquals("Boston, MA", data.venues().single().cityState())
    }

    @Test
    fun theOtherEnvironmentsReachTheirOwnHosts() {
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setBody("{}"))

        suggest(1, "mus", null)
        suggest(2, "mus", null)

        // Index 1 reaches integration QA and index 2 the int host, in call order.
        assertEquals(listOf("uapi-intqa.example:443", "uapi-int.example:443"), server.hosts)
    }

    @Test
    fun missingArraysMapToEmptyLists() {
        server.enqueue(MockResponse().setBody("{}"))

        // An answer with none of the three arrays is still a success.
        val data = suggest(0, "mus", null).first!!

        assertTrue(data.events().isEmpty() && data.attractions().isEmpty() && data.venues().isEmpty())
    }

    @Test
    fun anErrorAnswerFailsWithItsCodeAndBody() {
        server.enqueue(MockResponse().setResponseCode(503).setBody("""{"error":"busy"}"""))

        val failure = suggest(0, "mus", null).second!!

        assertTrue(failure.isServerError)
        assertEquals(503, failure.httpCode)
        assertEquals("""{"error":"busy"}""", failure.serverMessage)
        // startsWith is used because the query string follows the path.
        assertTrue(failure.url.startsWith("https://uapi.example/mobile/v1/search/suggestions"))
    }

    @Test(expected = InitializationException::class)
    fun masIsNotFoundWhenVoltronWasSetUpWithoutIt() {
        // Registering only LightEventSearch replaces the earlier units, so no Mas is registered.
        Voltron.with(RuntimeEnvironment.getApplication(), LightEventSearch(0))

        Mas.getInstance()
    }
}
