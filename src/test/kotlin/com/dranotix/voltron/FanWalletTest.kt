/*
 * Tests FanWallet's client-token exchange. It checks the host for endpoint indexes 0 to 2, the
 * POST path, the Bearer header, how clientToken is read, and the NetworkFailure for a refused
 * exchange. fetchClientToken() registers the given unit with Voltron and then runs the call
 * asynchronously. It pumps the main looper until one callback has stored a result, and callers
 * cast that result to ClientTokenData or NetworkFailure. Index 3 is refused by fetchClientToken
 * itself, so no request is sent.
 */
package com.dranotix.voltron

import androidx.test.core.app.ApplicationProvider
import com.dranotix.voltron.datamodel.ClientTokenData
import com.dranotix.voltron.exception.InitializationException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 40: the Fan Wallet screen exchanges the member's access token for a client token through
 * the data SDK's FanWallet unit, registered as the Application registers it.
 */
@RunWith(RobolectricTestRunner::class)
class FanWalletTest {

    private val server = TunnelServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    /** As FanWalletActivity.fetchFanWalletClientToken calls it; the result or the failure. */
    private fun fetchClientToken(unit: FanWallet, accessToken: String): Any {
        // Registering on every call makes getInstance return this unit and its endpoint.
        Voltron.with(ApplicationProvider.getApplicationContext(), unit)
        // Stays null until a callback fires. Any non-null value ends the wait, whether it is a
        // success or a failure.
        var result: Any? = null
        FanWallet.getInstance().fetchClientToken(accessToken).execute(object : NetworkCallback<ClientTokenData> {
            override fun onSuccess(data: ClientTokenData) { result = data }
            override fun onFail(error: NetworkFailure) { result = error }
        })
        idleMainUntil { result != null }
        return result!!
    }

    @Test
    fun fanWalletClientToken() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"clientToken":"ct-7f3a"}"""))

        // Index 1 is expected to reach the integration QA host.
        val token = fetchClientToken(FanWallet(1), "access-42") as ClientTokenData

        val request = server.take()
        assertEquals("fanwallet-intqa.service.example", request.getHeader("Host"))
        // The whole request line is compared, including the HTTP/1.1 version.
        assertEquals("POST /fan-wallet/v1/client-token HTTP/1.1", request.requestLine)
        assertEquals("Bearer access-42", request.getHeader("Authorization"))
        assertEquals("ct-7f3a", token.clientToken())
    }

    @Test
    fun eachEnvironmentHasItsOwnHost() {
        // getEndpointUrl is called statically, with no registration: 0 is production, 1
        // integration QA and 2 pre-production.
        val hosts = (0..2).map { FanWallet.getEndpointUrl(it).toHttpUrl().host }
        assertEquals(
            listOf("fanwallet.service.example", "fanwallet-intqa.service.example", "fanwallet-preprod.service.example"),
            hosts
        )
    }

    @Test(expected = InitializationException::class)
    fun anEndpointOutsideTheEnvironmentsIsRefusedBeforeAnyRequest() {
        // Registering index 3 does not fail. fetchClientToken is where it throws, before execute,
        // so no answer needs to be queued.
        Voltron.with(ApplicationProvider.getApplicationContext(), FanWallet(3))
        FanWallet.getInstance().fetchClientToken("access-42")
    }

    @Test
    fun aRefusedTokenExchangeFailsWithTheServersCode() {
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"error":"invalid_token"}"""))

        val failure = fetchClientToken(FanWallet(0), "expired") as NetworkFailure

        assertEquals("fanwallet.service.example", server.take().getHeader("Host"))
        // The failure carries the server's 401 status.
        assertEquals(401, failure.httpCode)
        // The url is passed as the assertion message so that a mismatch shows it; only its path is
        // fixed.
        assertTrue(failure.url, failure.url.endsWith("/fan-wallet/v1/client-token"))
    }
}
