package com.dranotix.authenticationsdk

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import java.time.Duration
import com.dranotix.authenticationsdk.internal.networking.OkHttpSingleton
import com.dranotix.voltron.SavedProperties
import com.dranotix.voltron.tunnel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * The accounts API for the tests: a MockWebServer that the JVM's proxy settings name (read by
 * OkHttp's default proxy selector, as the start's stand-in server is reached), so the SDK keeps the
 * hosts that its environment and region give (https://app.us-events.example/tmx-prod/v1/ ...). It
 * answers a CONNECT to a host under .example, then speaks TLS in the tunnel with a throw-away
 * certificate for the accounts hosts that the JVM is told to trust. Answers come from [answer],
 * keyed by path; the requests are kept in [requests] with the host they were sent to.
 */
internal class AuthApiServer(private val answer: (RecordedRequest) -> MockResponse) {

    /** The host (from the Host header) and the request, in order. */
    val requests = CopyOnWriteArrayList<Pair<String, RecordedRequest>>()
    private val arrived = LinkedBlockingQueue<RecordedRequest>()

    private val server = MockWebServer()
    private val properties = SavedProperties()

    fun start(app: Application) {
        server.tunnel(tls.socketFactory, connect = { request ->
            val host = request.requestLine.split(' ')[1].substringBefore(':')
            if (host.endsWith(".example")) {
                MockResponse().setStatus("HTTP/1.1 200 Connection established")
            } else {
                MockResponse().setResponseCode(502)
            }
        }) { request ->
            requests += request.getHeader("Host").orEmpty().substringBefore(':') to request
            answer(request).also { arrived += request }
        }
        server.start()
        properties.proxyHttps("127.0.0.1", server.port, trustStore.path, PASSWORD)
        // The SDK keeps one client for the process; the next one is built with this trust store.
        OkHttpSingleton::class.java.getDeclaredField("client").apply { isAccessible = true }.set(null, null)
        deviceOnline(app)
    }

    fun stop() {
        properties.restore()
        server.shutdown()
    }

    /** The requests whose path (without the query) ends with [suffix]. */
    fun requestsTo(suffix: String) = requests.filter { it.second.path.orEmpty().substringBefore('?').endsWith(suffix) }

    /** Waits (up to ten seconds) for the next request whose path contains [part]. */
    fun await(part: String): RecordedRequest {
        while (true) {
            val request = checkNotNull(arrived.poll(10, TimeUnit.SECONDS)) { "no request to $part" }
            if (request.path.orEmpty().contains(part)) return request
        }
    }

    /** Robolectric's default network has no internet capability, which the SDK takes for offline. */
    private fun deviceOnline(app: Application) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    companion object {
        /** The client configuration of the tests' app: Host modern accounts login with MFA. */
        const val CONFIG = """{"hostConsumerKey":"consumer-key","modernAccountsClientId":"client-id",
            "modernAccountsPlacementId":"placement-id","modernAccountsIntegratorId":"integrator-id",
            "modernAccountsScope":"openid","modernAccountsRedirectScheme":"dranotixlogin",
            "hostLoginModernAccountsEnabled":"true","mfaAndroidClientId":"mfa-client",
            "mfaHostEnabled":"true","locale":"en-us"}"""

        /** Runs the main looper until [condition] holds (the work of other threads posts back to it). */
        fun idleUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "condition not met in time" }
                // Advances the main looper's clock a frame, so that Compose frames run as well.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
                Thread.onSpinWait()
            }
        }

        fun json(body: String, code: Int = 200): MockResponse =
            MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body)

        private const val PASSWORD = "changeit"
        private val dir = File(System.getProperty("java.io.tmpdir"), "auth-api-tls-${ProcessHandle.current().pid()}")
        private val keyStore = File(dir, "server.p12")
        private val trustStore = File(dir, "trust.p12")

        /** Made on first use, so with the security providers that the Robolectric test runs with. */
        private val tls: SSLContext by lazy {
            makeStores()
            val keys = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, PASSWORD.toCharArray()) } }
            val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keys, PASSWORD.toCharArray()) }.keyManagers
            SSLContext.getInstance("TLS").apply { init(managers, null, null) }
        }

        private fun makeStores() {
            if (trustStore.exists()) return
            dir.mkdirs()
            val cert = File(dir, "server.cer")
            keytool("-genkeypair", "-alias", "auth", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=accounts api",
                "-ext", "SAN=dns:app.us-events.example,dns:app.uk-events.example,dns:api-test.gateway.example",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", keyStore.path, "-storepass", PASSWORD, "-keypass", PASSWORD)
            keytool("-exportcert", "-alias", "auth", "-keystore", keyStore.path, "-storepass", PASSWORD, "-file", cert.path)
            keytool("-importcert", "-noprompt", "-alias", "auth", "-file", cert.path, "-storetype", "PKCS12",
                "-keystore", trustStore.path, "-storepass", PASSWORD)
            // The stand-in server's authority too: a client that the app builds once while this
            // server is up (the data SDK's) must still trust the later tests' servers.
            keytool("-importkeystore", "-noprompt", "-srckeystore", File("stubs/server/tls/truststore.p12").path,
                "-srcstoretype", "PKCS12", "-srcstorepass", PASSWORD, "-destkeystore", trustStore.path,
                "-deststoretype", "PKCS12", "-deststorepass", PASSWORD)
        }

        private fun keytool(vararg args: String) {
            val process = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, *args)
                .redirectErrorStream(true).start()
            check(process.waitFor() == 0) { process.inputStream.bufferedReader().readText() }
        }
    }
}
