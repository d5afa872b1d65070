/*
 * Exercises fetchAccountGroups of TMAuthentication three times: once through the tickets SDK
 * singleton and twice directly. A TunnelServer answers for the production US host. setUp starts
 * the tunnel and loads the SDK's Koin modules for production US with the same API key the builder
 * gets, so each request carries that key and the production path. Each test queues exactly one
 * answer before it calls. tearDown stops the tunnel and clears the singleton's client through
 * reflection.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.accountgroups

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.Analytics
import com.dranotix.authenticationsdk.Base
import com.dranotix.authenticationsdk.FanEducation
import com.dranotix.authenticationsdk.GameDay
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.accountgroups.AccountGroups
import com.dranotix.authenticationsdk.internal.configuration.domain.appName
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.ticketssdk.TicketsColor
import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.TicketsSDKClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.voltron.TunnelServer
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The account groups call of the accounts SDK, set up for the production US environment (as the
 * SDK's builder sets it up); its host is reached through the JVM's proxy settings.
 */
@RunWith(RobolectricTestRunner::class)
class AccountGroupsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The predicate picks the hosts the tunnel answers; here it is only the production US host.
     */
    private val tunnel = TunnelServer { it == "app.us-events.example" }

    @Before
    fun setUp() {
        tunnel.start()
        AuthSdkKoinContext.loadModules(
            app, TMXDeploymentEnvironment.Production, TMXDeploymentRegion.US, "api-key", app.appName()
        )
    }

    @After
    fun tearDown() {
        tunnel.shutdown()
        // the client holds an authentication made without the builder's repositories: the later
        // tests of this sandbox must not find it in the singleton
        TicketsSDKSingleton::class.java.getDeclaredField("ticketsSDKClient")
            .apply { isAccessible = true }.set(TicketsSDKSingleton, null)
    }

    /**
     * Puts the SDK object together directly from a builder and a hand-made config with the
     * ModernAccounts login flow, without calling the builder's build.
     */
    private fun authentication(): TMAuthentication {
        val builder = TMAuthentication.Builder("api-key", "Client").apply { context = app }
        val config = TMApigeeConfig(
            base = Base(LoginFlow.ModernAccounts),
            analytics = Analytics(),
            fanEducation = FanEducation(),
            gameday = GameDay(),
        )
        return TMAuthentication(builder, config)
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun accountSwitchGroups() = runBlocking {
        TicketsSDKSingleton.init(app)
        // The tickets client is given this authentication, so the singleton's fetchAccountGroups
        // reaches the tunnel through it.
        TicketsSDKSingleton.setTicketsSdkClient(
            TicketsSDKClient.Builder(TicketsColorScheme(TicketsColor(0xFF024DDF), TicketsColor(0xFF024DDF)))
                .authenticationSDKClient(authentication())
                .build(app)
        )
        tunnel.enqueue(json("""{"account_groups":["season-ticket","premium"]}"""))

        val groups = TicketsSDKSingleton.fetchAccountGroups()

        assertEquals(AccountGroups(listOf("season-ticket", "premium")), groups)
        // take returns the recorded request. It shows a GET to the production path with the API
        // key loaded in setUp.
        val request = tunnel.take()
        assertEquals("GET", request.method)
        assertEquals("/tmx-prod/v1/member/account/groups.json", request.path)
        assertEquals("api-key", request.getHeader("X-API-Key"))
    }

    @Test
    fun answerWithoutGroupsIsAnEmptyList() = runBlocking {
        // An empty JSON object has no account_groups field. The result is still a success, holding
        // an empty list rather than null.
        tunnel.enqueue(json("{}"))

        assertEquals(BaseResult.Success(AccountGroups(emptyList())), authentication().fetchAccountGroups())
    }

    @Test
    fun refusedCallIsANetworkErrorWithItsStatus() = runBlocking {
        tunnel.enqueue(json("""{"error":"unauthorized"}""").setResponseCode(401))

        val result = authentication().fetchAccountGroups()

        // The refused answer's status is carried into the NetworkError, so a 401 can be told apart
        // from other failures.
        assertEquals(401, (result as BaseResult.NetworkError).status)
    }
}
