/*
 * Exercises TMAuthenticationManager end to end under Robolectric, with the tickets SDK, the data
 * SDK and the accounts SDK set up as the app does. Before each test, setUp initialises the toolkit
 * and the SDKs and picks the market country. It then clears the auth SDK's HTTP cache and starts
 * an AuthApiServer that answers by the path segment after "/v1/". configure() runs configureLogin
 * and blocks on its callback; signedIn() then writes a host token straight into the SDK's
 * repository, so tests can skip the login UI. The login and MFA tests wait on the main looper with
 * idleUntil until the next activity starts, then feed its intent to that screen.
 */
package com.dranotix.android.shared.retail.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.android.shared.tracking.Tracker
import com.dranotix.authenticationsdk.AuthApiServer
import com.dranotix.authenticationsdk.AuthApiServer.Companion.CONFIG
import com.dranotix.authenticationsdk.AuthApiServer.Companion.idleUntil
import com.dranotix.authenticationsdk.AuthApiServer.Companion.json
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAWebViewClient
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.voltron.Identity
import com.dranotix.voltron.Voltron
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The accounts SDK as the app sets it up and uses it through [TMAuthenticationManager], against
 * the accounts API at the hosts that the market's region gives (see [AuthApiServer]).
 */
@RunWith(RobolectricTestRunner::class)
class TMAuthenticationManagerTest {

    /**
     * Epoch seconds one hour ahead: the millisecond clock divided by 1000, plus 3600. For example,
     * 1_700_000_000_000 ms gives 1_700_003_600. A token with this expiry counts as unexpired for
     * the whole test.
     */
    private val inAnHour = System.currentTimeMillis() / 1000 + 3600
    /**
     * Read by the server each time a refresh comes in; as a var it can be swapped per test before
     * the refresh is made.
     */
    private var refreshAnswer: MockResponse =
        json("""{"accessToken":"fresh-access","refreshToken":"refresh-2","expiresAt":$inAnHour}""")

    /**
     * The path is cut at '?' and after "/v1/", so "/tmx-prod/v1/accounts/token?x=1" is routed as
     * "accounts/token". Any other path gets a 404.
     */
    private val server = AuthApiServer { request ->
        when (request.path.orEmpty().substringBefore('?').substringAfter("/v1/")) {
            "configuration" -> json(CONFIG)
            "accounts/token" -> json("""{"accessToken":"host-access","refreshToken":"refresh-1","expiresAt":$inAnHour}""")
            "accounts/refresh" -> refreshAnswer
            "accounts/signout" -> json("""{"statusCodeValue":202}""")
            "member/account/details.json" -> json("""{"hostMember":{"member_id":"member-7","email":"fan@mail.example"}}""")
            "mfa/client/token" -> json("""{"clientToken":"mfa-client-token"}""")
            else -> MockResponse().setResponseCode(404)
        }
    }

    /**
     * The manager is a process-wide instance shared by every test in the sandbox, which is why
     * tearDown resets state that it reaches.
     */
    private val manager = TMAuthenticationManager.getInstance()
    /**
     * A getter, so it reads the context set by SharedToolkit.init in setUp rather than a value
     * captured at construction.
     */
    private val context get() = SharedToolkit.getApplicationContext()

    @Before
    fun setUp() {
        // Order matters here: the toolkit must be initialised before `context` is read below, and
        // the country must be set before configure() so the region comes from it.
        val app = RuntimeEnvironment.getApplication()
        SharedToolkit.init(app, AndroidResources(), TmCategoryResource())
        TicketsSDKSingleton.init(app)
        // The member's sign-out clears the data SDK's identity tokens too, as the app registers it.
        Voltron.with(app, Identity(0, "NA"))
        UserPreference.setGlobalCountry(context, "us")
        // No configuration from an earlier test's response cache.
        File(context.cacheDir, "auth_sdk_http_cache").deleteRecursively()
        // Started last: start() drops the SDK's shared OkHttp client and marks the device online,
        // and both must happen before any SDK call.
        server.start(app)
    }

    @After
    fun tearDown() {
        // Shutting the server down first keeps late requests from reaching a later test's answers.
        server.shutdown()
        SharedToolkit.setTracker(null)
        // the signed-in client must not stay in the singleton for the later tests of this sandbox
        TicketsSDKSingleton::class.java.getDeclaredField("ticketsSDKClient")
            .apply { isAccessible = true }.set(TicketsSDKSingleton, null)
    }

    /**
     * Blocks for up to 20 seconds; a false result fails the assertion, and a timeout throws from
     * get().
     */
    private fun configure() {
        val configured = CompletableFuture<Boolean>()
        manager.configureLogin { configured.complete(it) }
        assertTrue(configured.get(20, TimeUnit.SECONDS))
    }

    /**
     * The SDK object exists only after configure(); calling this before that throws on the !!.
     */
    private fun auth(): TMAuthentication = TicketsSDKSingleton.getTMAuthentication()!!

    /**
     * Stores the token under the SDK's api key as the HOST source, exactly where the SDK looks it
     * up, so no login flow is needed.
     */
    private fun signedIn(token: AuthToken) {
        configure()
        auth().authRepository.saveAuthTokenData(auth().apiKey, AuthSource.HOST, token)
    }

    @Test
    fun s1ConfigureLoginSetsUpTheTicketsSdkWithTheAccountsClientOfTheMarket() {
        configure()

        // Each entry pairs the Host header, with the port dropped, with its recorded request;
        // last() takes the newest configuration request.
        val (host, request) = server.requestsTo("/configuration").last()
        assertEquals("app.us-events.example", host)
        assertEquals("/tmx-prod/v1/configuration", request.requestUrl!!.encodedPath)
        // The api key travels as the "apikey" query parameter of the configuration call.
        assertEquals(auth().apiKey, request.requestUrl!!.queryParameter("apikey"))
        assertEquals(TMXDeploymentRegion.US, auth().region)
        assertEquals(TicketsSDKSingleton.HostEnvironment.US, TmxGlobalConstants.hostEnvironment)
        assertTrue(manager.authenticationConfigured())
    }

    @Test
    fun aMarketOutsideTheUsRegionTakesTheUkAccountsHostAndTicketsHost() {
        // Set before configure(), so the country is what decides both the accounts host and the
        // tickets host environment.
        UserPreference.setGlobalCountry(context, "gb")

        configure()

        assertEquals("app.uk-events.example", server.requestsTo("/configuration").last().first)
        assertEquals(TMXDeploymentRegion.UK, auth().region)
        assertEquals(TicketsSDKSingleton.HostEnvironment.UK, TmxGlobalConstants.hostEnvironment)
    }

    @Test
    fun job31SignInExchangesTheRedirectCodeForTheHostToken() {
        configure()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        // The launcher is registered while the activity is only created, because AndroidX result
        // launchers must be registered before the activity is started.
        val launcher = manager.getLoginLauncher(controller.get())
        val activity = controller.start().resume().get()

        manager.getUserDetails(activity, launcher)
        var loginIntent: Intent? = null
        // The lambda captures the started intent as a side effect; idleUntil fails after 10
        // seconds if no activity is launched.
        idleUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { loginIntent = it } != null }
        val screen = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, loginIntent).setup()
        // The login page sends the browser back to the app's redirect scheme with the code.
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("dranotixlogin://login?code=the-code")))
        // The screen finishes once the code exchange is done, and only then is its result set.
        idleUntil { screen.get().isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
        // single() also checks that the code was exchanged exactly once.
        val exchange = server.requestsTo("/accounts/token").single().second
        assertTrue(exchange.body.readUtf8().contains("\"code\":\"the-code\""))
        // The token comes from the exchange answer, so this checks the token was stored and is
        // handed out without a refresh.
        assertEquals("host-access", runBlocking { manager.fetchAccessToken() })
    }

    @Test
    fun job31TheSignInScreenRecreatedDuringTheLoginStillTakesItsResult() {
        configure()
        // signed out: the SDK's token store may still hold an earlier case's member
        auth().authRepository.deleteAll(auth().apiKey)
        // the screen reports its page view, as the app's start sets up
        SharedToolkit.setTracker(Proxy.newProxyInstance(Tracker::class.java.classLoader, arrayOf(Tracker::class.java)) { _, _, _ -> null } as Tracker)
        // setup() runs the screen through resume, where it starts the login on its own; the next
        // line captures that launch's request code.
        val controller = Robolectric.buildActivity(AccountsAuthenticationActivity::class.java).setup()
        var requestCode = -1
        idleUntil { shadowOf(controller.get()).nextStartedActivityForResult?.also { requestCode = it.requestCode } != null }

        // e.g. the screen rotated while the login page was shown; then the login is cancelled
        controller.recreate()
        // The result is dispatched to the recreated instance's registry under the request code of
        // the first instance. It only reaches a callback if the new instance registered again
        // under the same key.
        controller.get().activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_CANCELED, null)

        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun job32MfaHandsTheDeviceVerifiedTokenBack() {
        // The token expires in an hour, so no refresh happens before the MFA calls.
        signedIn(AuthToken(accessToken = "host-access", expiresAt = inAnHour))
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val verified = CompletableFuture<String?>()

        manager.launchMfa(activity, mapOf()) { verified.complete(it) }
        var mfaIntent: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivityForResult?.intent?.also { mfaIntent = it } != null }
        val mfa = Robolectric.buildActivity(MFAActivity::class.java, mfaIntent).setup()
        // The page is loaded by loadDataWithBaseURL, which the following wait polls for before the
        // script interface is used.
        val webView = mfa.get().findViewById<android.webkit.WebView>(com.dranotix.authenticationsdk.R.id.mfa_webview)
        idleUntil { shadowOf(webView).lastLoadDataWithBaseURL != null }
        // The widget's page script reports the verified device.
        (shadowOf(webView).getJavascriptInterface("PresenceSDK") as MFAWebViewClient)
            .onDeviceVerified("""{"verifiedDeviceToken":"device-token-1"}""")
        idleUntil { mfa.get().isFinishing }
        // The MFA result is handed back to the calling activity by hand, with the result code and
        // intent that the MFA screen set.
        shadowOf(activity).receiveResult(mfaIntent, shadowOf(mfa.get()).resultCode, shadowOf(mfa.get()).resultIntent)

        assertEquals("device-token-1", verified.get(10, TimeUnit.SECONDS))
        // The member id comes from the details answer and travels as a header on the MFA client
        // token request.
        assertEquals("member-7", server.requestsTo("/mfa/client/token").single().second.getHeader("x-host-member-id"))
    }

    @Test
    fun job33SignOutEndsTheSessionAndForgetsTheTokens() = runBlocking {
        signedIn(AuthToken(accessToken = "host-access", expiresAt = inAnHour))
        // UNDISPATCHED makes the coroutine start collecting at once, so it is already waiting on
        // the flow when logout() runs.
        val changed = async(start = CoroutineStart.UNDISPATCHED) { manager.authStateChanged.first() }

        manager.logout()
        withTimeout(10_000) { changed.await() }

        // The sign-out body carries the host access token being ended.
        assertTrue(server.requestsTo("/accounts/signout").single().second.body.readUtf8().contains("host-access"))
        assertNull(auth().getToken(AuthSource.HOST))
        assertFalse(MemberPreference.isSignedIn(context))
    }

    @Test
    fun job33AnExpiredTokenIsRefreshedBeforeItIsHandedOut() = runBlocking {
        // An expiresAt of 1 means one second after the epoch, so the token is long expired and has
        // to be refreshed before it is handed out.
        signedIn(AuthToken(accessToken = "old-access", refreshToken = "refresh-1", expiresAt = 1L))

        assertEquals("fresh-access", manager.fetchAccessToken())
        assertTrue(server.requestsTo("/accounts/refresh").single().second.body.readUtf8().contains("refresh-1"))
    }
}
