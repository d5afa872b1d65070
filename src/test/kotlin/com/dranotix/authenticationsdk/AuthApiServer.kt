package com.dranotix.authenticationsdk

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import java.time.Duration
import com.dranotix.authenticationsdk.internal.networking.OkHttpSingleton
import com.dranotix.voltron.TunnelServer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The accounts API for the tests, through the [TunnelServer], so the SDK keeps the hosts that its
 * environment and region give (https://app.us-events.example/tmx-prod/v1/ ...); a tunnel to a host
 * outside .example is refused. Answers come from [answerWith], keyed by path.
 */
internal class AuthApiServer(private val answerWith: (RecordedRequest) -> MockResponse) :
    TunnelServer({ it.endsWith(".example") }) {

    override fun answer(request: RecordedRequest) = answerWith(request)

    fun start(app: Application) {
        start()
        // The SDK keeps one client for the process, with its pooled connections to the last server.
        OkHttpSingleton::class.java.getDeclaredField("client").apply { isAccessible = true }.set(null, null)
        deviceOnline(app)
    }

    /** The host (from the Host header) and each request whose path (without the query) ends with [suffix]. */
    fun requestsTo(suffix: String) = requests.filter { it.path.orEmpty().substringBefore('?').endsWith(suffix) }
        .map { it.getHeader("Host").orEmpty().substringBefore(':') to it }

    /** Waits for the next request whose path contains [part]. */
    fun await(part: String): RecordedRequest {
        while (true) {
            val request = take()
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
    }
}
