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
    private val properties = SavedProperties()

    /** The host:port of each tunnel opened, in order. */
    val hosts = java.util.concurrent.CopyOnWriteArrayList<String>()

    fun start(): TunnelServer {
        server.tunnel(TlsWhenConnected(), connect = {
            hosts += it.requestLine.split(' ')[1]
            MockResponse()
        }) {
            requests += it
            answers.poll() ?: MockResponse().setResponseCode(404)
        }
        server.start()
        properties.proxyHttps(server.hostName, server.port)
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

    /** No request comes, but those that [ignored] matches (of other work that passes the proxy). */
    fun takeNone(ignored: (RecordedRequest) -> Boolean = { false }) {
        ShadowLooper.idleMainLooper()
        while (true) {
            val request = requests.poll(200, TimeUnit.MILLISECONDS) ?: return
            check(ignored(request)) { "a request was made: ${request.requestLine}" }
        }
    }

    fun shutdown() {
        properties.restore()
        // Pooled connections led to this server; the shared client must not reuse them.
        OkHttpProvider.getInstance().defaultOkhttpClient.connectionPool.evictAll()
        server.shutdown()
    }

    /**
     * The server side of the tunnels, made when the first one opens, so with the security providers
     * that the test runs with: Robolectric puts Conscrypt first when it sets up a test, and the
     * JDK's own TLS classes, if first loaded after that, fail to start (Conscrypt's EC parameters
     * take none of the JDK's binary-field curves).
     */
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

        /** The stand-in server's authority as a trust store (PKCS12, password "changeit"). */
        val trustStore: String get() = File(TLS, "truststore.p12").absolutePath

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

/** The system properties that a test server sets, put back as they were by [restore]. */
internal class SavedProperties {
    private val saved = mutableMapOf<String, String?>()

    fun set(key: String, value: String) {
        saved.putIfAbsent(key, System.getProperty(key))
        System.setProperty(key, value)
    }

    /**
     * Names [host]:[port] the JVM's HTTPS proxy and [trustStore] (PKCS12) its trust store: by
     * default the stand-in server's authority.
     */
    fun proxyHttps(
        host: String,
        port: Int,
        trustStore: String = TunnelServer.trustStore,
        password: String = "changeit",
    ) {
        set("https.proxyHost", host)
        set("https.proxyPort", port.toString())
        set("javax.net.ssl.trustStore", trustStore)
        set("javax.net.ssl.trustStorePassword", password)
        set("javax.net.ssl.trustStoreType", "PKCS12")
    }

    fun restore() {
        saved.forEach { (key, value) ->
            if (value == null) System.clearProperty(key) else System.setProperty(key, value)
        }
        saved.clear()
    }
}

/**
 * Makes the server the far end of the HTTPS proxy's tunnels: [connect] answers each CONNECT, then
 * the server speaks TLS with [tls] in the tunnel, where [answer] answers each request.
 */
internal fun MockWebServer.tunnel(
    tls: SSLSocketFactory,
    connect: (RecordedRequest) -> MockResponse = {
        MockResponse().setStatus("HTTP/1.1 200 Connection established")
    },
    answer: (RecordedRequest) -> MockResponse,
) {
    useHttps(tls, true)
    protocols = listOf(Protocol.HTTP_1_1)
    dispatcher = object : Dispatcher() {
        // In a tunnel the CONNECT is the one request before TLS starts.
        override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

        override fun dispatch(request: RecordedRequest): MockResponse =
            if (request.method == "CONNECT") connect(request) else answer(request)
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
