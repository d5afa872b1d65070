package com.dranotix.voltron

import android.os.Looper
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.Socket
import java.security.KeyFactory
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * A MockWebServer behind the JVM's proxy settings (read by OkHttp's default proxy selector), so
 * that a unit reaches it at the host that its environment index chooses: it accepts a CONNECT to
 * any host (kept in [hosts]) and answers in the tunnel over TLS with the stand-in server's
 * certificate (stubs/server/tls: *.example, *.service.example), whose authority it makes the
 * JVM's trust store, as StandIn does. The answers are the enqueued ones, in order.
 */
internal class TunnelServer {
    private val root = File("stubs/server/tls")
    private val server = MockWebServer()
    private val answers = LinkedBlockingQueue<MockResponse>()
    private val saved = mutableMapOf<String, String?>()

    /** The host:port of each CONNECT, in order. */
    val hosts = CopyOnWriteArrayList<String>()

    fun start() {
        server.useHttps(LazyTls(), true)
        server.protocols = listOf(Protocol.HTTP_1_1)
        server.dispatcher = object : Dispatcher() {
            override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.method == "CONNECT") {
                    hosts += request.requestLine.split(' ')[1]
                    return MockResponse().setStatus("HTTP/1.1 200 Connection established")
                }
                return answers.poll() ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        set("https.proxyHost", "127.0.0.1")
        set("https.proxyPort", server.port.toString())
        set("javax.net.ssl.trustStore", File(root, "truststore.p12").absolutePath)
        set("javax.net.ssl.trustStorePassword", "changeit")
        set("javax.net.ssl.trustStoreType", "PKCS12")
    }

    fun stop() {
        // pooled connections lead to this server's tunnels; the next test opens its own
        OkHttpProvider.getInstance().defaultOkhttpClient.connectionPool.evictAll()
        saved.forEach { (key, value) ->
            if (value == null) System.clearProperty(key) else System.setProperty(key, value)
        }
        saved.clear()
        server.shutdown()
    }

    fun enqueue(response: MockResponse) {
        answers += response
    }

    /** The next request made in a tunnel (CONNECTs skipped). */
    fun takeRequest(): RecordedRequest {
        while (true) {
            val request = checkNotNull(server.takeRequest(10, TimeUnit.SECONDS)) { "no request" }
            if (request.method != "CONNECT") return request
        }
    }

    private fun set(key: String, value: String) {
        saved.putIfAbsent(key, System.getProperty(key))
        System.setProperty(key, value)
    }

    /** TLS made when the first tunnel opens, so with the security providers the test runs with. */
    private inner class LazyTls : SSLSocketFactory() {
        private val tls by lazy { context().socketFactory }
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

    private fun context(): SSLContext {
        fun pem(file: String, type: String) =
            Regex("-----BEGIN $type-----(.*?)-----END $type-----", RegexOption.DOT_MATCHES_ALL)
                .findAll(File(root, file).readText())
                .map { Base64.getMimeDecoder().decode(it.groupValues[1]) }.toList()
        val key = KeyFactory.getInstance("RSA")
            .generatePrivate(PKCS8EncodedKeySpec(pem("server.key", "PRIVATE KEY").single()))
        val chain = pem("server.pem", "CERTIFICATE").map {
            CertificateFactory.getInstance("X.509").generateCertificate(it.inputStream())
        }
        val store = KeyStore.getInstance("PKCS12").apply { load(null) }
        store.setKeyEntry("tunnel", key, CharArray(0), chain.toTypedArray())
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(store, CharArray(0)) }
        return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    }

    companion object {
        /** Runs the main looper until [done] (a NetworkCall's callback is posted to it). */
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.yield()
            }
            check(done()) { "no answer in time" }
        }
    }
}
