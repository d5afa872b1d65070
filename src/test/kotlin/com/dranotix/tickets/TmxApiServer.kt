package com.dranotix.tickets

import com.dranotix.voltron.SavedProperties
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.tunnel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.security.KeyStore
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

/**
 * The tickets API host that the SDK's environment names, answered by a MockWebServer that the
 * JVM's HTTPS proxy settings point at: the clients (OkHttp, and HttpURLConnection under the Ktor
 * Android engine and Volley) send a CONNECT and speak TLS in the tunnel with the stand-in
 * server's certificate (stubs/server/tls, which covers *.example), whose authority they are told
 * to trust. Answers are given in order by [enqueue]; the requests other than the CONNECTs are in
 * [requests]. Start it in a test (after Robolectric has set up its security providers).
 */
internal class TmxApiServer {
    private val answers = ConcurrentLinkedQueue<MockResponse>()
    private val properties = SavedProperties()
    private val savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    private val server = MockWebServer()

    val requests = CopyOnWriteArrayList<RecordedRequest>()

    fun enqueue(code: Int, body: String = "", vararg headers: Pair<String, String>) {
        answers += MockResponse().setResponseCode(code).setBody(body).apply {
            setHeader("Content-Type", "application/json")
            headers.forEach { (name, value) -> setHeader(name, value) }
        }
    }

    fun start() {
        server.tunnel(TunnelServer.tls().socketFactory) {
            requests += it
            answers.poll() ?: MockResponse().setResponseCode(404)
        }
        server.start()
        properties.proxyHttps("127.0.0.1", server.port)
        HttpsURLConnection.setDefaultSSLSocketFactory(clientFactory())
    }

    fun shutdown() {
        properties.restore()
        HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory)
        server.shutdown()
    }

    private fun clientFactory(): SSLSocketFactory {
        val store = KeyStore.getInstance("PKCS12").apply {
            File(TunnelServer.trustStore).inputStream().use { load(it, "changeit".toCharArray()) }
        }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(store) }
        return SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory
    }
}

/**
 * The SDK set up as the app sets it up: initialised, then the production environment (the tickets
 * API host that [TmxApiServer] answers for).
 */
internal fun startTicketsSdk(context: android.content.Context) {
    com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.init(context.applicationContext as android.app.Application)
    com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.setEnvironment(
        context,
        com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.SDKEnvironment.Production,
        com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.HostEnvironment.US
    )
}

/**
 * Gives the SDK's HTTP client the OkHttp engine in place of the Android one: under the Ktor
 * Android engine the JVM's HttpURLConnection refuses PATCH, which Android's own accepts. The
 * returned function puts the SDK's network module back.
 */
internal fun useOkHttpEngine(): () -> Unit {
    val koin = com.dranotix.tickets.di.TicketsSdkKoinContext.koin
    koin.loadModules(listOf(org.koin.dsl.module {
        factory<io.ktor.client.engine.HttpClientEngine> { io.ktor.client.engine.okhttp.OkHttp.create() }
    }))
    return {
        koin.loadModules(listOf(org.koin.dsl.module {
            factory<io.ktor.client.engine.HttpClientEngine> { io.ktor.client.engine.android.Android.create() }
        }))
    }
}

/** Runs the main looper until [done] holds (the network answers come on other threads). */
internal fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        java.util.concurrent.locks.LockSupport.parkNanos(2_000_000)
    }
}
