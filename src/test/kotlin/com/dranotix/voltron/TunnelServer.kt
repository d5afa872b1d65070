package com.dranotix.voltron

import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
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
import java.util.concurrent.locks.LockSupport
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import org.robolectric.shadows.ShadowLooper

/**
 * The units' servers for a test: a MockWebServer that the JVM's proxy settings (read by OkHttp's
 * default proxy selector) name for HTTPS. It accepts the CONNECT to the unit's fixed host and speaks
 * TLS in the tunnel with the stand-in certificate of stubs/server/tls (made for *.service.example
 * and *.example), whose authority is made the JVM's trust store. Answers are given in order by
 * [enqueue]; [take] gives each request (its Host header names the host that the unit chose).
 */
internal class TunnelServer {
    private val server = MockWebServer()
    private val answers = LinkedBlockingQueue<MockResponse>()
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    private val saved = mutableMapOf<String, String?>()

    /** The host:port of each tunnel opened, in order. */
    val hosts = java.util.concurrent.CopyOnWriteArrayList<String>()

    fun start(): TunnelServer {
        server.useHttps(TlsWhenConnected(), true)
        server.protocols = listOf(Protocol.HTTP_1_1)
        server.dispatcher = object : Dispatcher() {
            override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.method == "CONNECT") {
                    hosts += request.requestLine.split(' ')[1]
                    return MockResponse()
                }
                requests += request
                return answers.poll() ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        set("https.proxyHost", server.hostName)
        set("https.proxyPort", server.port.toString())
        set("javax.net.ssl.trustStore", File(TLS, "truststore.p12").absolutePath)
        set("javax.net.ssl.trustStorePassword", "changeit")
        set("javax.net.ssl.trustStoreType", "PKCS12")
        return this
    }

    fun enqueue(response: MockResponse) {
        answers += response
    }

    fun enqueueJson(body: String) = enqueue(
        MockResponse().setHeader("Content-Type", "application/json").setBody(body)
    )

    /** The next request, running the main looper meanwhile (where the app starts its calls). */
    fun take(): RecordedRequest {
        var request: RecordedRequest? = null
        idleMainUntil { requests.poll().also { request = it } != null }
        return request!!
    }

    fun takeNone() {
        ShadowLooper.idleMainLooper()
        check(requests.poll(200, TimeUnit.MILLISECONDS) == null) { "a request was made" }
    }

    fun shutdown() {
        saved.forEach { (key, value) ->
            if (value == null) System.clearProperty(key) else System.setProperty(key, value)
        }
        saved.clear()
        // Pooled connections led to this server; the shared client must not reuse them.
        OkHttpProvider.getInstance().defaultOkhttpClient.connectionPool.evictAll()
        server.shutdown()
    }

    private fun set(key: String, value: String) {
        saved.putIfAbsent(key, System.getProperty(key))
        System.setProperty(key, value)
    }

    /** The server side of the tunnels, made when the first one opens (with the test's providers). */
    internal class TlsWhenConnected : SSLSocketFactory() {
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

    companion object {
        private val TLS = File("stubs/server/tls")

        /** The stand-in server's key and certificate (the authority that the tests' JVM trusts). */
        fun tls(): SSLContext {
            fun pem(file: String, type: String) =
                Regex("-----BEGIN $type-----(.*?)-----END $type-----", RegexOption.DOT_MATCHES_ALL)
                    .findAll(File(TLS, file).readText())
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
}

/** Runs the main looper (where results are handed over) until [done] holds, for at most 10 s. */
internal fun idleMainUntil(done: () -> Boolean) {
    val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
    while (true) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        check(System.nanoTime() < end) { "timed out" }
        LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(5))
    }
}

/** The callback's result of a call run as the app runs it ([NetworkCall.execute]). */
internal fun <D> NetworkCall<D>.await(): Result<D> {
    var result: Result<D>? = null
    execute(object : NetworkCallback<D> {
        override fun onSuccess(data: D) { result = Result.success(data) }
        override fun onFail(error: NetworkFailure) { result = Result.failure(error) }
    })
    idleMainUntil { result != null }
    return result!!
}
