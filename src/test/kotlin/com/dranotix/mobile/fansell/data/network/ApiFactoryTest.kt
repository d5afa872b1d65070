package com.dranotix.mobile.fansell.data.network

import com.dranotix.voltron.TunnelServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The events API's host follows the fan's market (ApiFactory.getTmxApi). */
@RunWith(RobolectricTestRunner::class)
class ApiFactoryTest {

    private val server = TunnelServer().start()

    @After
    fun tearDown() {
        // the factory keeps its client per country: back to the default market for later tests
        ApiFactory.getTmxApi("us")
        server.shutdown()
    }

    @Test
    fun theAustralianMarketCallsTheAustralianHost() {
        runBlocking { runCatching { ApiFactory.getTmxApi("au").getAllEvents(emptyMap(), "", 0L) } }

        assertEquals("app.dranotix.com.au:443", server.hosts.first())
    }
}
