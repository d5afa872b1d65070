package com.dranotix.mobile.android

import com.dranotix.voltron.SavedProperties
import com.dranotix.voltron.TunnelServer
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The stand-in server of stubs/server as two MockWebServers that the JVM's proxy settings name:
 * one for HTTPS (it answers a CONNECT to a host that has a data folder, then speaks TLS in the
 * tunnel with tls/server.pem, whose authority tls/truststore.p12 is made the JVM's trust store)
 * and one for plain HTTP. The system properties that it sets are restored by [stop]. Started
 * before Robolectric creates the Application (in a @BeforeClass), the clients that the program
 * builds see the proxy and the trust store from the first.
 */
internal object StandIn {
    private val root = File("stubs/server")
    private val data = File(root, "data").absoluteFile.toPath().normalize()
    private val types = mapOf(
        "json" to "application/json", "xml" to "application/xml", "html" to "text/html",
        "txt" to "text/plain", "png" to "image/png", "jpg" to "image/jpeg"
    )
    private val httpDate = DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC)
    private val properties = SavedProperties()
    private var servers = listOf<MockWebServer>()

    /** host + path of each request served from the data files or answered 404, in order. */
    val requested = CopyOnWriteArrayList<String>()

    fun start() {
        requested.clear()
        val tunnels = MockWebServer().apply {
            useHttps(TunnelServer.TlsWhenConnected(), true)
            protocols = listOf(Protocol.HTTP_1_1)
            dispatcher = Files(tunnel = true)
            start()
        }
        val plain = MockWebServer().apply {
            dispatcher = Files(tunnel = false)
            start()
        }
        servers = listOf(tunnels, plain)
        properties.proxyHttps("127.0.0.1", tunnels.port)
        properties.set("http.proxyHost", "127.0.0.1")
        properties.set("http.proxyPort", plain.port.toString())
    }

    fun stop() {
        properties.restore()
        servers.forEach { it.shutdown() }
        servers = listOf()
    }

    /** Answers as server.py does: a CONNECT, then each request from data/<host>/<path>. */
    private class Files(private val tunnel: Boolean) : Dispatcher() {
        // In a tunnel the CONNECT is the one request before TLS starts.
        override fun peek() =
            if (tunnel) MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) else super.peek()

        override fun dispatch(request: RecordedRequest): MockResponse {
            val target = request.requestLine.split(' ').getOrElse(1) { "/" }
            if (request.method == "CONNECT") {
                val host = target.substringBefore(':')
                return if (host.isNotEmpty() && data.resolve(host).toFile().isDirectory) {
                    MockResponse().setStatus("HTTP/1.1 200 Connection established")
                } else {
                    MockResponse().setResponseCode(502)
                }
            }
            var host = request.getHeader("Host").orEmpty().substringBefore(':')
            var path = target
            if (target.startsWith("http://") || target.startsWith("https://")) {
                val rest = target.substringAfter("://")
                host = rest.substringBefore('/').substringBefore(':')
                path = "/" + rest.substringAfter('/', "")
            }
            path = path.substringBefore('?').substringBefore('#')
            requested += host + path
            val file = data.resolve(host).resolve(path.trimStart('/')).normalize()
            if (!file.startsWith(data) || !file.toFile().isFile) {
                return answer(request, Buffer().writeUtf8("""{"error":"not found"}"""))
                    .setResponseCode(404)
                    .setHeader("Content-Type", "application/json")
            }
            val bytes = file.toFile().readBytes()
            return answer(request, Buffer().write(bytes))
                .setHeader("Content-Type", types[file.toFile().extension] ?: "application/octet-stream")
                .setHeader("Last-Modified", httpDate.format(Instant.ofEpochMilli(file.toFile().lastModified())))
        }

        /** The body, or for HEAD only its length. */
        private fun answer(request: RecordedRequest, body: Buffer): MockResponse =
            if (request.method == "HEAD") MockResponse().setHeader("Content-Length", body.size)
            else MockResponse().setBody(body)
    }
}
