/*
 * Tests Recommendation.trackRecommendationsClick. A relative tracking path is resolved against the
 * host of the endpoint index, while an absolute URL is called as it is. The answer body is
 * returned as text, and it is empty when there is none. recommendation() registers a fresh unit
 * for each call. Index 2 has no host and is expected to throw InitializationException when the
 * call is made.
 */
package com.dranotix.voltron

import com.dranotix.voltron.exception.InitializationException
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecommendationTest {

    private val server = TunnelServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun recommendation(endpoint: Int): Recommendation =
        Recommendation(endpoint).also { Voltron.with(RuntimeEnvironment.getApplication(), it) }

    @Test
    fun aClickIsReportedOnTheTrackingPathOfTheRecommendationAndItsAnswerReadAsText() {
        server.enqueue(MockResponse().setBody("tracked"))

        // The relative path and its query are appended to the production host, so the request path
        // is "/" plus the argument.
        val answer = recommendation(0).trackRecommendationsClick("click/rec-7?pos=2").await().getOrThrow()

        val request = server.take()
        assertEquals("GET", request.method)
        assertEquals("recommendations.service.example", request.getHeader("Host"))
        assertEquals("/click/rec-7?pos=2", request.path)
        assertEquals("tracked", answer)
    }

    @Test
    fun aFullTrackingUrlIsCalledAsItIs() {
        server.enqueue(MockResponse().setBody("ok"))

        // An absolute URL replaces the host of the endpoint index, so this request reaches the
        // clicks host.
        recommendation(0).trackRecommendationsClick("https://clicks.service.example/t/rec-7").await().getOrThrow()

        val request = server.take()
        assertEquals("clicks.service.example", request.getHeader("Host"))
        assertEquals("/t/rec-7", request.path)
    }

    @Test
    fun anAnswerWithoutBodyReadsAsEmptyText() {
        // A 204 has no body, and the result is "" rather than null or a failure.
        server.enqueue(MockResponse().setResponseCode(204))

        assertEquals("", recommendation(0).trackRecommendationsClick("click/rec-7").await().getOrThrow())
    }

    @Test
    fun qaEndpointReachesTheQaHost() {
        server.enqueue(MockResponse().setBody("ok"))

        recommendation(1).trackRecommendationsClick("click/rec-7").await().getOrThrow()

        // Index 1 reaches the QA host.
        assertEquals("recommendations-qa.service.example", server.take().getHeader("Host"))
    }

    @Test
    fun anUndefinedEndpointIsAnInitializationError() {
        assertThrows(InitializationException::class.java) {
            // The throw happens at the call, so nothing is queued on the server.
            recommendation(2).trackRecommendationsClick("click/rec-7")
        }
    }
}
