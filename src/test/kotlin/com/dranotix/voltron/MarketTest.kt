/*
 * Tests Market lookups. Both forms send a GET to /markets/lookup with countryCode, one with
 * coordinates and one with a city. The tests also check the host for endpoint indexes 0 to 2 and
 * expect index 3 to throw InitializationException. market() registers a fresh Market with Voltron,
 * and each call is awaited into a Result whose getOrThrow fails the test on a failed lookup.
 */
package com.dranotix.voltron

import com.dranotix.voltron.exception.InitializationException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MarketTest {

    private val server = TunnelServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun market(endpoint: Int): Market =
        Market(endpoint).also { Voltron.with(RuntimeEnvironment.getApplication(), it) }

    @Test
    fun lookupByCoordinatesSendsCountryAndCoordinatesAndReadsTheLocations() {
        // Coordinates and ids are JSON strings, and the accessors below return them as strings.
        server.enqueueJson(
            """{"locations":[{"description":"New York, NY","name":"New York","dmaId":"345",
               "marketId":"35","marketName":"New York/Tri-State Area","latitude":"407100","longitude":"-740100"}]}"""
        )

        // The coordinates go into the query exactly as passed; single() requires exactly one
        // location.
        val location = market(0).marketLookup("US", "407100", "-740100").await().getOrThrow().locations().single()

        val request = server.take()
        assertEquals("GET", request.method)
        assertEquals("market.service.example", request.getHeader("Host"))
        assertEquals("/markets/lookup?countryCode=US&latitude=407100&longitude=-740100", request.path)
        assertEquals("35", location.marketId())
        assertEquals("New York/Tri-State Area", location.marketName())
        assertEquals("345", location.dmaId())
        assertEquals("407100", location.latitude())
    }

    @Test
    fun lookupByCitySendsTheCityInsteadOfCoordinates() {
        server.enqueueJson("""{"locations":[]}""")

        market(0).marketLookupWithCity("CA", "Saint John's").await().getOrThrow()

        // The city is percent-encoded: the space becomes %20 and the apostrophe %27.
        assertEquals("/markets/lookup?countryCode=CA&city=Saint%20John%27s", server.take().path)
    }

    @Test
    fun integrationQaAndPreProductionEndpointsReachTheirHosts() {
        server.enqueueJson("""{"locations":[]}""")
        server.enqueueJson("""{"locations":[]}""")

        // Index 1 reaches integration QA and index 2 pre-production; take() returns the requests
        // in call order.
        market(1).marketLookupWithCity("US", "Boston").await().getOrThrow()
        market(2).marketLookupWithCity("US", "Boston").await().getOrThrow()

        assertEquals("market-intqa.service.example", server.take().getHeader("Host"))
        assertEquals("market-preprod.service.example", server.take().getHeader("Host"))
    }

    @Test
    fun anUndefinedEndpointIsAnInitializationError() {
        assertThrows(InitializationException::class.java) {
            // The call throws before a request is sent, so no answer is queued.
            market(3).marketLookupWithCity("US", "Boston")
        }
    }
}
