package com.dranotix.tickets

import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.voltron.SavedProperties
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.tunnel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.koin.dsl.module

/**
 * The tickets API for the tests: a MockWebServer that the JVM's proxy settings name (read by
 * Volley's and Ktor's HttpURLConnection and by OkHttp), so the SDK's requests to the base URL that
 * TicketsSDKSingleton.setEnvironment gives reach it. It answers the CONNECT of the HTTPS tunnel
 * and then speaks TLS with the stand-in server's certificate (stubs/server/tls, valid for
 * *.example), whose authority is made the JVM's trust store. Each path answers as [answer] set it
 * (others 404); each request served is in [requests].
 */
internal class TicketsApiServer {
    private val answers = ConcurrentHashMap<String, MockResponse>()
    private val properties = SavedProperties()
    private val server = MockWebServer()

    /** Requests served (not the CONNECTs), in order. */
    val requests = LinkedBlockingQueue<RecordedRequest>()

    /** How requests to [path] (without the query) are answered. */
    fun answer(path: String, code: Int, body: String) {
        answers[path] = MockResponse().setResponseCode(code).setBody(body)
            .setHeader("Content-Type", "application/json")
    }

    fun takeRequest(): RecordedRequest =
        checkNotNull(requests.poll(20, TimeUnit.SECONDS)) { "no request reached the server" }

    fun start() {
        server.tunnel(TunnelServer.TlsWhenConnected()) { request ->
            requests += request
            answers[request.requestUrl?.encodedPath ?: request.path.orEmpty().substringBefore('?')]
                ?: MockResponse().setResponseCode(404).setBody("{}")
        }
        server.start()
        properties.proxyHttps("127.0.0.1", server.port)
        // A new Volley queue for this test's application and trust store, as a new process has;
        // the SDK keeps its queue as a Koin single, which would otherwise outlive the test that
        // made it.
        TicketsSdkKoinContext.koin.loadModules(listOf(module { single { TmxNetworkRequestQueue(get()) } }))
    }

    fun shutdown() {
        properties.restore()
        server.shutdown()
    }
}

/** An events.json answer of the tickets API: one upcoming host event with one order. */
internal const val ONE_EVENT_JSON = """
{"events":[
  {"event_id":"G-100","host_event_id":"H-100","name":"Evening Concert","event_source":"HOST",
   "past_event":false,"host_order_ids":["O-77"],
   "host_orders":[{"order_id":"O-77","display_order_id":"77-0001"}],
   "event_date":{"datetime_utc":"2030-05-01T19:00:00Z","date":"2030-05-01","time":"19:00"},
   "venue":{"name":"City Arena"}}
]}
"""

/** The path of the event list of the default (US) host environment. */
internal const val EVENTS = "/api/v1/events.json"
