package com.dranotix.mobile.android

import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import java.io.File
import java.net.InetAddress
import java.net.Socket
import java.security.KeyFactory
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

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
    private val saved = mutableMapOf<String, String?>()
    private var servers = listOf<MockWebServer>()

    /** host + path of each request served from the data files or answered 404, in order. */
    val requested = CopyOnWriteArrayList<String>()

    fun start() {
        requested.clear()
        val tunnels = MockWebServer().apply {
            useHttps(TlsWhenConnected(), true)
            protocols = listOf(Protocol.HTTP_1_1)
            dispatcher = Files(tunnel = true)
            start()
        }
        val plain = MockWebServer().apply {
            dispatcher = Files(tunnel = false)
            start()
        }
        servers = listOf(tunnels, plain)
        set("https.proxyHost", "127.0.0.1")
        set("https.proxyPort", tunnels.port.toString())
        set("http.proxyHost", "127.0.0.1")
        set("http.proxyPort", plain.port.toString())
        set("javax.net.ssl.trustStore", File(root, "tls/truststore.p12").absolutePath)
        set("javax.net.ssl.trustStorePassword", "changeit")
        set("javax.net.ssl.trustStoreType", "PKCS12")
    }

    fun stop() {
        saved.forEach { (key, value) ->
            if (value == null) System.clearProperty(key) else System.setProperty(key, value)
        }
        saved.clear()
        servers.forEach { it.shutdown() }
        servers = listOf()
    }

    private fun set(key: String, value: String) {
        saved.putIfAbsent(key, System.getProperty(key))
        System.setProperty(key, value)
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

    /**
     * The TLS of the tunnels, made when the first one opens, so with the security providers that
     * the test runs with: Robolectric puts Conscrypt first when it sets up a test, and the JDK's
     * own TLS classes, if first loaded after that, fail to start (Conscrypt's EC parameters take
     * none of the JDK's binary-field curves).
     */
    private class TlsWhenConnected : SSLSocketFactory() {
        private val tls by lazy { tls().socketFactory }
        override fun getDefaultCipherSuites(): Array<String> = tls.defaultCipherSuites
        override fun getSupportedCipherSuites(): Array<String> = tls.supportedCipherSuites
        override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
            tls.createSocket(s, host, port, autoClose)
        override fun createSocket(host: String, port: Int): Socket = tls.createSocket(host, port)
        override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
            tls.createSocket(host, port, localHost, localPort)
        override fun createSocket(host: InetAddress, port: Int): Socket = tls.createSocket(host, port)
        override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
            tls.createSocket(address, port, localAddress, localPort)
    }

    /** The stand-in server's key and certificate chain (PEM files) as a TLS server context. */
    private fun tls(): SSLContext {
        fun pem(file: String, type: String) =
            Regex("-----BEGIN $type-----(.*?)-----END $type-----", RegexOption.DOT_MATCHES_ALL)
                .findAll(File(root, "tls/$file").readText())
                .map { Base64.getMimeDecoder().decode(it.groupValues[1]) }.toList()
        val key = KeyFactory.getInstance("RSA")
            .generatePrivate(PKCS8EncodedKeySpec(pem("server.key", "PRIVATE KEY").single()))
        val chain = pem("server.pem", "CERTIFICATE").map {
            CertificateFactory.getInstance("X.509").generateCertificate(it.inputStream())
        }
        val store = KeyStore.getInstance("PKCS12").apply { load(null) }
        store.setKeyEntry("stand-in", key, CharArray(0), chain.toTypedArray())
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(store, CharArray(0)) }
        return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    }
}
