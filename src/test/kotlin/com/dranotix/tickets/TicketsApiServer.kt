package com.dranotix.tickets

import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.voltron.TunnelServer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.ConcurrentHashMap
import org.koin.dsl.module

/**
 * The tickets API for the tests, through the [TunnelServer], so the SDK's requests to the base URL
 * that TicketsSDKSingleton.setEnvironment gives reach it. Each path answers as [answer] set it
 * (others 404).
 */
internal class TicketsApiServer : TunnelServer() {
    private val answers = ConcurrentHashMap<String, MockResponse>()

    /** How requests to [path] (without the query) are answered. */
    fun answer(path: String, code: Int, body: String) {
        answers[path] = MockResponse().setResponseCode(code).setBody(body)
            .setHeader("Content-Type", "application/json")
    }

    override fun answer(request: RecordedRequest): MockResponse =
        answers[request.requestUrl?.encodedPath ?: request.path.orEmpty().substringBefore('?')]
            ?: MockResponse().setResponseCode(404).setBody("{}")

    override fun start(): TunnelServer = super.start().also {
        // A new Volley queue for this test's application and trust store, as a new process has;
        // the SDK keeps its queue as a Koin single, which would otherwise outlive the test that
        // made it.
        TicketsSdkKoinContext.koin.loadModules(listOf(module { single { TmxNetworkRequestQueue(get()) } }))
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
