package com.dranotix.tickets

import com.dranotix.voltron.SavedProperties
import com.dranotix.voltron.tunnel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.security.KeyStore
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

/**
 * A MockWebServer that the JVM's proxy settings name for HTTPS: the SDK's clients that take their
 * host from the environment (HttpURLConnection based) keep their real URL and reach it through a
 * CONNECT tunnel, where the server speaks TLS with a throw-away certificate for [hosts] that
 * HttpsURLConnection is told to trust. [stop] restores the settings.
 */
internal class HostTunnel(private vararg val hosts: String) {

    private val answers = LinkedBlockingQueue<MockResponse>()
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    private val properties = SavedProperties()
    private var savedFactory: SSLSocketFactory? = null
    private lateinit var server: MockWebServer

    fun enqueue(response: MockResponse) = answers.add(response)

    /** The next request that came through the tunnel (CONNECTs left out). */
    fun takeRequest(): RecordedRequest = requests.poll(10, TimeUnit.SECONDS)!!

    val requestCount: Int get() = requests.size

    fun start() {
        val tls = tls()
        server = MockWebServer().apply {
            tunnel(tls.socketFactory) {
                requests.add(it)
                answers.poll() ?: MockResponse().setResponseCode(404)
            }
            start()
        }
        properties.set("https.proxyHost", "127.0.0.1")
        properties.set("https.proxyPort", server.port.toString())
        savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
    }

    fun stop() {
        properties.restore()
        savedFactory?.let { HttpsURLConnection.setDefaultSSLSocketFactory(it) }
        server.shutdown()
    }

    /** A key made by the JDK's keytool for [hosts], used as the server's key and the client's trust. */
    private fun tls(): SSLContext {
        val password = "changeit".toCharArray()
        val store = File.createTempFile("host-tunnel", ".p12").apply { delete(); deleteOnExit() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "host", "-keyalg", "RSA", "-keysize", "2048",
            "-dname", "CN=${hosts.first()}", "-ext", "SAN=" + hosts.joinToString(",") { "dns:$it" },
            "-validity", "2", "-storetype", "PKCS12", "-keystore", store.path,
            "-storepass", String(password), "-keypass", String(password)
        ).redirectErrorStream(true).start()
        check(process.waitFor() == 0) { process.inputStream.bufferedReader().readText() }
        val keyStore = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, password) } }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
        return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, trust.trustManagers, null) }
    }
}
