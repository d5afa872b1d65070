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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * A MockWebServer that the JVM's proxy settings name (read by OkHttp's default proxy selector, as
 * the units' clients are built): it accepts a CONNECT to any host, speaks TLS in the tunnel with
 * the stand-in server's certificate (stubs/server/tls, whose authority is made the trust store)
 * and answers the requests with the responses queued by the test, in order. The units keep the
 * hosts that their environment gives; no request leaves the machine.
 */
internal class TunnelServer {
    private val tls = File("stubs/server/tls")
    private val responses = LinkedBlockingQueue<MockResponse>()
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    private val saved = mutableMapOf<String, String?>()
    private val server = MockWebServer()

    fun start() {
        server.useHttps(TlsWhenConnected(), true)
        server.protocols = listOf(Protocol.HTTP_1_1)
        server.dispatcher = object : Dispatcher() {
            override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.method == "CONNECT") {
                    return MockResponse().setStatus("HTTP/1.1 200 Connection established")
                }
                requests += request
                return responses.poll() ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        set("https.proxyHost", "127.0.0.1")
        set("https.proxyPort", server.port.toString())
        set("javax.net.ssl.trustStore", File(tls, "truststore.p12").absolutePath)
        set("javax.net.ssl.trustStorePassword", "changeit")
        set("javax.net.ssl.trustStoreType", "PKCS12")
    }

    fun stop() {
        saved.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        saved.clear()
        // Pooled connections led to this server; the shared client must not reuse them.
        OkHttpProvider.getInstance().defaultOkhttpClient.connectionPool.evictAll()
        server.shutdown()
    }

    fun enqueue(response: MockResponse) {
        responses += response
    }

    /** The next request made through the tunnel (its Host header names the unit's host). */
    fun takeRequest(): RecordedRequest =
        checkNotNull(requests.poll(10, TimeUnit.SECONDS)) { "no request reached the server" }

    private fun set(key: String, value: String) {
        saved.putIfAbsent(key, System.getProperty(key))
        System.setProperty(key, value)
    }

    /** Made when the first tunnel opens, under the security providers that the test runs with. */
    private inner class TlsWhenConnected : SSLSocketFactory() {
        private val factory by lazy { context().socketFactory }
        override fun getDefaultCipherSuites(): Array<String> = factory.defaultCipherSuites
        override fun getSupportedCipherSuites(): Array<String> = factory.supportedCipherSuites
        override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
            factory.createSocket(s, host, port, autoClose)
        override fun createSocket(host: String, port: Int): Socket = factory.createSocket(host, port)
        override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
            factory.createSocket(host, port, localHost, localPort)
        override fun createSocket(host: InetAddress, port: Int): Socket = factory.createSocket(host, port)
        override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
            factory.createSocket(address, port, localAddress, localPort)
    }

    private fun context(): SSLContext {
        fun pem(file: String, type: String) =
            Regex("-----BEGIN $type-----(.*?)-----END $type-----", RegexOption.DOT_MATCHES_ALL)
                .findAll(File(tls, file).readText())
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
}

/** Runs the main looper until [done] holds (callbacks posted from the network threads), at most 10 s. */
internal fun awaitMain(done: () -> Boolean) {
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
    while (!done()) {
        check(System.nanoTime() < deadline) { "timed out waiting for the main thread" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.onSpinWait()
    }
}
