/*
 * Checks ApiFactory's per-country client: the host that a market's calls reach, and what the HTTP
 * log writes for an email header. Each test fires one call and drops its outcome with runCatching.
 * It then reads the tunnel server's host record or the lines captured from a java.util.logging
 * logger.
 */
package com.dranotix.mobile.fansell.data.network

import com.dranotix.voltron.TunnelServer
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The events API's host follows the fan's market (ApiFactory.getTmxApi). */
@RunWith(RobolectricTestRunner::class)
class ApiFactoryTest {

    /**
     * Started in the initialiser, so it is running before any call; shut down in tearDown.
     */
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

    @Test
    fun theMembersEmailHeaderIsRedactedInTheLog() {
        val lines = mutableListOf<String>()
        // The test expects the client's log lines to go through this logger, each arriving as one
        // LogRecord.
        val log = Logger.getLogger("okhttp3.OkHttpClient")
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { lines += record.message }
            override fun flush() {}
            override fun close() {}
        }
        log.addHandler(handler)
        try {
            runBlocking { runCatching { ApiFactory.getTmxApi("us").getEvents(mapOf("X-Tmx-Email-Host" to "fan@mail.example")) } }
        } finally {
            // Removed in finally so that later logging is not collected here, even if the call
            // throws.
            log.removeHandler(handler)
        }

        // The header's name must still appear while its value must not, so the header is logged
        // redacted rather than left out.
        assertTrue(lines.any { it.startsWith("X-Tmx-Email-Host:") })
        assertFalse(lines.any { it.contains("fan@mail.example") })
    }
}
