/*
 * Tests the wallet save address and the Google binding call of the binding model and repository.
 * Save addresses come from tickets stored with PresenceSdkFileUtils under a fixed file name and
 * are matched by ticket id. Binding calls go through the SDK's own Retrofit setup, rebased onto a
 * MockWebServer so the session headers and request body can be inspected. completeGoogleBinding
 * sends nothing without an authenticated client in the SDK singleton. The last test therefore
 * installs such a client and clears it again in a finally block, so later tests start without one.
 */
package com.dranotix.tickets.safetix

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.Analytics
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.Base
import com.dranotix.authenticationsdk.FanEducation
import com.dranotix.authenticationsdk.GameDay
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.ticketssdk.TicketsColor
import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.PresenceSdkFileUtils
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class GoogleBindingModelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * Name of the file the tests store tickets in. getAndroidWalletUrl is expected to look tickets
     * up there.
     */
    private val ticketsFile = "presence_sdk_tickets_for_barcode_view.ser"

    @Before
    fun setUp() {
        TicketsSDKSingleton.init(app)
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * The Retrofit of the tickets API as the ticket screens build it for the binding (its
     * interceptors included), with the base URL handed the mock server.
     */
    private fun repository(): GoogleBindingRepository {
        // The session data supplies the values the interceptors send. host-token and member-1
        // reappear below as the Access-Token-Host and Member-Id headers.
        val retrofit = ConfigManager.getInstance(app).configurationWrapper.getRetrofit(
            app, SessionInterceptor.Data("host-token", "", "member-1", "fan@mail.example", "")
        )
        // newBuilder keeps the interceptors and converters of the SDK's Retrofit and replaces only
        // the base URL. The service paths therefore resolve under /api/v1/ on the mock server.
        val service = retrofit.newBuilder().baseUrl(server.url("/api/v1/")).build()
            .create(GoogleBindingService::class.java)
        return GoogleBindingRepository(service)
    }

    private fun storeTickets(vararg tickets: TmxEventTicketsResponseBody.EventTicket) {
        PresenceSdkFileUtils.storeTicketList(tickets.toList(), ticketsFile)
    }

    @Test
    fun saveTicketToWallet() {
        storeTickets(
            TmxEventTicketsResponseBody.EventTicket(mTicketId = "T-1", mCombinedJwt = "combined.jwt"),
        )
        val model = GoogleBindingModel(repository())

        // The lookup id t-1 matches the stored T-1, so ids are compared without regard to case.
        // The ticket's combined JWT is appended to the wallet save address.
        assertEquals("https://pay.google.com/gp/v/save/combined.jwt", model.getAndroidWalletUrl(app, "t-1"))
    }

    @Test
    fun bindingPostsTheMemberAndGoogleTokenWithTheSessionHeaders() = runBlocking {
        // The body is a JSON string literal, which the converter decodes to the plain text bound.
        server.enqueue(MockResponse().setBody("\"bound\""))

        val answer = repository().startGoogleBinding(GoogleBindingData("guid-1", "google-token"))

        assertEquals("bound", answer)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/v1/safetix/google/binding", request.path)
        assertEquals("host-token", request.getHeader("Access-Token-Host"))
        assertEquals("member-1", request.getHeader("Member-Id"))
        // GoogleBindingData is serialised with memberGuid first and googleToken second, in the
        // order of its constructor arguments here.
        assertEquals("""{"memberGuid":"guid-1","googleToken":"google-token"}""", request.body.readUtf8())
    }

    @Test
    fun bindingRefusedByTheServerThrows() = runBlocking {
        // A 409 makes the suspend call throw retrofit's HttpException rather than return a value.
        // fail() catches the case where nothing is thrown.
        server.enqueue(MockResponse().setResponseCode(409).setBody("{}"))
        try {
            repository().startGoogleBinding(GoogleBindingData("guid-1", "google-token"))
            fail("a refused binding must throw")
        } catch (e: HttpException) {
            assertEquals(409, e.code())
        }
    }

    @Test
    fun deliveryJwtIsUsedWhenTheTicketHasNoCombinedJwt() {
        // This ticket has no combined JWT, only the wallet JWT inside its delivery block.
        storeTickets(
            TmxEventTicketsResponseBody.EventTicket(
                mTicketId = "T-2",
                delivery = TmxEventTicketsResponseBody.Delivery(androidWalletJwt = "delivery.jwt"),
            ),
        )

        // Without a combined JWT, the delivery's androidWalletJwt is appended to the same save
        // address instead.
        assertEquals(
            "https://pay.google.com/gp/v/save/delivery.jwt",
            GoogleBindingModel(repository()).getAndroidWalletUrl(app, "T-2"),
        )
    }

    @Test
    fun unknownTicketGivesNoWalletUrl() {
        storeTickets(TmxEventTicketsResponseBody.EventTicket(mTicketId = "T-1", mCombinedJwt = "combined.jwt"))

        // An id that matches no stored ticket gives null rather than an address.
        assertNull(GoogleBindingModel(repository()).getAndroidWalletUrl(app, "T-9"))
    }

    @Test
    fun bindingWithoutAnAuthenticatedClientSendsNothing() {
        val model = GoogleBindingModel(repository())

        // The singleton has no authenticated client at this point, so the binding call is expected
        // to give up before any request.
        model.completeGoogleBinding(AuthSource.HOST, "google-token")
        ShadowLooper.idleMainLooper()

        assertNull(model.response.value)
        // Nothing was queued on the server, and requestCount 0 confirms no call went out. The
        // response stays null.
        assertEquals(0, server.requestCount)
    }

    @Test
    fun bindingFailedByAServerErrorIsNoAccountBoundElsewhere() {
        // The authentication client gets its own repository with separate token and preference
        // names, so its saved tokens stay apart from other stores.
        val builder = TMAuthentication.Builder("api-key", "Client").apply {
            context = app
            authRepository = AuthRepository.AuthRepositoryImpl(app, "binding-tokens", "binding-prefs")
        }
        val config = TMApigeeConfig(
            base = Base(LoginFlow.ModernAccounts), analytics = Analytics(), fanEducation = FanEducation(), gameday = GameDay(),
        )
        val authentication = TMAuthentication(builder, config)
        // expiresAt is in seconds since the epoch, one hour ahead. For example, a clock of
        // 1,700,000,000,000 ms gives 1,700,000,000 + 3600 = 1,700,003,600, so the token is
        // unexpired for the whole test. Its access token guid-1 is the member guid used for
        // binding.
        authentication.authRepository.saveAuthTokenData(
            "api-key", AuthSource.HOST, AuthToken(accessToken = "guid-1", expiresAt = System.currentTimeMillis() / 1000 + 3600)
        )
        // Installs a client that wraps the authenticated client in the singleton, where
        // completeGoogleBinding looks for it.
        TicketsSDKSingleton.setTicketsSdkClient(
            TicketsSDKClient.Builder(TicketsColorScheme(TicketsColor(0xFF024DDF), TicketsColor(0xFF024DDF)))
                .authenticationSDKClient(authentication)
                .build(app)
        )
        try {
            // The server answers the binding with a 500.
            server.enqueue(MockResponse().setResponseCode(500).setBody("{}"))
            val model = GoogleBindingModel(repository())

            model.completeGoogleBinding(AuthSource.HOST, "google-token")
            // 20_000_000_000 ns is 20 seconds. The loop keeps running the main looper until the
            // model posts a response or the deadline passes.
            val deadline = System.nanoTime() + 20_000_000_000L
            while (model.response.value == null && System.nanoTime() < deadline) ShadowLooper.idleMainLooper()

            // A 500 from the server ends as BaseResult.GenericError on the model's response.
            assertTrue(model.response.value is BaseResult.GenericError)
        } finally {
            // Reflection sets the private ticketsSDKClient field back to null. Without this, the
            // authenticated client would stay in the singleton, and a later test such as
            // bindingWithoutAnAuthenticatedClientSendsNothing could send a request.
            TicketsSDKSingleton::class.java.getDeclaredField("ticketsSDKClient")
                .apply { isAccessible = true }.set(TicketsSDKSingleton, null)
        }
    }
}
