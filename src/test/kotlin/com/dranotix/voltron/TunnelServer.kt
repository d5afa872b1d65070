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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import org.robolectric.shadows.ShadowLooper

/**
 * The tests' server for HTTPS hosts: a MockWebServer that the JVM's proxy settings (read by
 * OkHttp's default proxy selector and by HttpURLConnection) name for HTTPS, so the code keeps its
 * real URLs. It accepts the CONNECT to a host that [serves] takes (others get 502) and speaks TLS
 * in the tunnel with the stand-in certificate of stubs/server/tls (made for every host of the code),
 * whose authority is made the JVM's trust store. Answers are given in order by [enqueue], or by
 * [answer] where a subclass says; [take] gives each request (its Host header names the host that
 * the code chose), [requests] all of them.
 */
internal open class TunnelServer(private val serves: (String) -> Boolean = { true }) {
    private val server = MockWebServer()
    private val answers = LinkedBlockingQueue<MockResponse>()
    private val arrived = LinkedBlockingQueue<RecordedRequest>()
    private val properties = SavedProperties()

    /** The requests served (not the CONNECTs), in order. */
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    /** The host:port of each tunnel opened, in order. */
    val hosts = CopyOnWriteArrayList<String>()

    /** The answer to [request]: the next one enqueued, else 404. */
    protected open fun answer(request: RecordedRequest): MockResponse =
        answers.poll() ?: MockResponse().setResponseCode(404)

    open fun start(): TunnelServer {
        server.tunnel(TlsWhenConnected(), connect = {
            val host = it.requestLine.split(' ')[1]
            if (serves(host.substringBefore(':'))) MockResponse().also { hosts += host }
            else MockResponse().setResponseCode(502)
        }) {
            requests += it
            answer(it).also { _ -> arrived += it }
        }
        server.start()
        properties.proxyHttps(server.hostName, server.port)
        return this
    }

    fun enqueue(response: MockResponse) {
        answers += response
    }

    fun enqueueJson(body: String) = enqueue(200, body)

    /** Answers the next request with [code], the JSON [body] and [headers]. */
    fun enqueue(code: Int, body: String = "", vararg headers: Pair<String, String>) = enqueue(
        MockResponse().setResponseCode(code).setBody(body).setHeader("Content-Type", "application/json").apply {
            headers.forEach { (name, value) -> setHeader(name, value) }
        }
    )

    /** The next request, running the main looper meanwhile (where the app starts its calls). */
    fun take(): RecordedRequest {
        var request: RecordedRequest? = null
        idleMainUntil { arrived.poll().also { request = it } != null }
        return request!!
    }

    /** No request comes, but those that [ignored] matches (of other work that passes the proxy). */
    fun takeNone(ignored: (RecordedRequest) -> Boolean = { false }) {
        ShadowLooper.idleMainLooper()
        while (true) {
            val request = arrived.poll(200, TimeUnit.MILLISECONDS) ?: return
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
