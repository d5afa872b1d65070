/*
 * Tests LightEventSearch: the host for each environment index, the refusal of index 3, and how an
 * answer that cannot be parsed fails. search() registers a unit for the index, runs
 * getSearchResults with a keyword, and pumps the main looper until a callback has fired. It
 * returns the data and the failure as a pair, in which exactly one of the two is set.
 */
package com.dranotix.voltron

import com.dranotix.voltron.datamodel.SearchResultsData
import com.dranotix.voltron.exception.InitializationException
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The light event search unit's own rules: the host per environment index and how an answer that
 * cannot be read ends. (The search as the app runs it: SearchResultHandlerTest.)
 */
@RunWith(RobolectricTestRunner::class)
class LightEventSearchTest {

    private val server = TunnelServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun search(endpoint: Int): Pair<SearchResultsData?, NetworkFailure?> {
        Voltron.with(RuntimeEnvironment.getApplication(), LightEventSearch(endpoint))
        var data: SearchResultsData? = null
        var failure: NetworkFailure? = null
        // A separate flag, so that the wait ends whichever callback runs.
        var done = false
        LightEventSearch.getInstance().getSearchResults(mapOf("keyword" to "muse")).execute(object : NetworkCallback<SearchResultsData> {
            override fun onSuccess(result: SearchResultsData) { data = result; done = true }
            override fun onFail(error: NetworkFailure) { failure = error; done = true }
        })
        idleMainUntil { done }
        return data to failure
    }

    @Test
    fun integrationAndPreProductionReachTheirOwnHosts() {
        // One answer per search, used in order by search(1) and then search(2).
        server.enqueue(MockResponse().setBody("""{"events":[],"matchCount":0}"""))
        server.enqueue(MockResponse().setBody("""{"events":[],"matchCount":0}"""))

        search(1)
        search(2)

        // hosts records the tunnelled host and port of each connection in order: index 1 reaches
        // integration QA, index 2 pre-production.
        assertEquals(listOf("api-intqa.service.example:443", "api-preprod.service.example:443"), server.hosts)
        // take() returns the first request; both searches use the same path.
        assertEquals("/tap/v2/events/light", server.take().requestUrl!!.encodedPath)
    }

    @Test(expected = InitializationException::class)
    fun anIndexWithoutAnEnvironmentIsRefused() {
        // Registration accepts index 3. getSearchResults throws before any request is made.
        Voltron.with(RuntimeEnvironment.getApplication(), LightEventSearch(3))

        LightEventSearch.getInstance().getSearchResults(mapOf())
    }

    @Test
    fun anUnreadableAnswerFailsWithItsCauseAndNoServerError() {
        // events has to be an array, so a string makes parsing fail after a successful HTTP
        // answer.
        server.enqueue(MockResponse().setBody("""{"events":"#"}"""))

        val failure = search(0).second

        assertNotNull(failure!!.cause)
        // A parse failure carries its cause and is not flagged as a server error, which sets it
        // apart from an HTTP error answer.
        assertFalse(failure.isServerError)
    }
}
