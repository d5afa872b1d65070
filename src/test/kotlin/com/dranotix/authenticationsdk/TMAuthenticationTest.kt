/*
 * Builds TMAuthentication directly through its Builder against AuthApiServer, and checks the rules
 * for token expiry, refresh and retry on 401, sign-out, device verification and the MFA intent.
 * Each server answer is a var that a test replaces before building or calling. details() serves
 * member details only to "fresh-access", so a call with any other token gets a 401 and must go
 * through a refresh. Every test uses its own api key, which keeps cached configuration and stored
 * tokens apart; signedIn() saves a host token under that key after the build.
 */
package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.AuthApiServer.Companion.CONFIG
import com.dranotix.authenticationsdk.AuthApiServer.Companion.json
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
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
import androidx.fragment.app.FragmentActivity
import java.util.TimeZone

/**
 * The rules that sign-in, MFA and the session rest on, through a [TMAuthentication] built as the
 * app builds it (its configuration fetched from the accounts API, see [AuthApiServer]).
 */
@RunWith(RobolectricTestRunner::class)
class TMAuthenticationTest {

    /**
     * Epoch seconds one hour ahead, matching how the token expiries here are compared.
     */
    private val inAnHour = System.currentTimeMillis() / 1000 + 3600
    /**
     * The defaults describe a healthy server; a test changes one of these before the call it
     * affects.
     */
    private var configAnswer: MockResponse = json(CONFIG)
    private var refreshAnswer: MockResponse =
        json("""{"accessToken":"fresh-access","refreshToken":"refresh-2","expiresAt":$inAnHour}""")
    private var signOutAnswer: MockResponse = json("""{"statusCodeValue":202}""")
    private var validationAnswer: MockResponse = MockResponse().setResponseCode(200)

    /**
     * Routed by the path after "/v1/" with the query dropped; unknown paths get a 404.
     */
    private val server = AuthApiServer { request ->
        when (request.path.orEmpty().substringBefore('?').substringAfter("/v1/")) {
            "configuration" -> configAnswer
            "accounts/refresh" -> refreshAnswer
            "accounts/signout" -> signOutAnswer
            "member/account/details.json" -> details(request)
            "mfa/device/validation" -> validationAnswer
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** The member's details, for the fresh token only: the server has ended the older session. */
    private fun details(request: RecordedRequest) =
        if (request.getHeader("Access-Token-Host") == "fresh-access") {
            // Only the refreshed token is served the member's details.
            json("""{"hostMember":{"member_id":"member-7"}}""")
        } else {
            // Any other token, or none, is refused with a 401, as for an ended session.
            MockResponse().setResponseCode(401)
        }

    @Before
    fun setUp() = server.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = server.shutdown()

    /** Each test its own api key, so no configuration comes from another test's cache. */
    private fun build(apiKey: String): Result<TMAuthentication> = runBlocking {
        // build() suspends, since it fetches the configuration, so it runs blocking here.
        TMAuthentication.Builder(apiKey, "Client").build(RuntimeEnvironment.getApplication())
    }

    /**
     * getOrThrow fails the test at once if the build failed.
     */
    private fun signedIn(apiKey: String, token: AuthToken): TMAuthentication =
        build(apiKey).getOrThrow().also { it.authRepository.saveAuthTokenData(apiKey, AuthSource.HOST, token) }

    @Test
    fun buildFailsWhenTheConfigurationCannotBeFetched() {
        configAnswer = MockResponse().setResponseCode(500)

        assertTrue(build("key-no-config").isFailure)
        // A failed build leaves the login state, read from the SDK's Koin context, at
        // SERVICE_CONFIGURATION_FAILED.
        assertEquals(
            ServiceLoginState.SERVICE_CONFIGURATION_FAILED,
            AuthSdkKoinContext.koin.get<LoginStateManager>().currentState
        )
    }

    @Test
    fun anUnexpiredTokenIsHandedOutWithoutARefresh() = runBlocking {
        val auth = signedIn("key-unexpired", AuthToken(accessToken = "host-access", expiresAt = inAnHour))

        assertEquals("host-access", auth.getToken(AuthSource.HOST))
        // An empty request list proves the stored token was handed out as it was.
        assertTrue(server.requestsTo("/accounts/refresh").isEmpty())
    }

    @Test
    fun aTokenPastItsExpiryIsRefreshedInAZoneBehindUtc() = runBlocking {
        val zone = TimeZone.getDefault()
        // The old zone is saved and restored in finally, so later tests run in the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // The expiry is one hour in the past (now + 3600 − 7200). New York is four or five
            // hours behind UTC, so the check must still see the token as expired in this zone.
            val auth = signedIn("key-expired-west", AuthToken(accessToken = "old-access", refreshToken = "refresh-1", expiresAt = inAnHour - 7200))

            assertEquals("fresh-access", auth.getToken(AuthSource.HOST))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aCallRejectedWith401IsSentAgainWithTheRefreshedToken() = runBlocking {
        // The token is unexpired, so no refresh happens up front; only the 401 from the details
        // call brings one.
        val auth = signedIn("key-expired-session", AuthToken(accessToken = "old-access", refreshToken = "refresh-1", expiresAt = inAnHour))

        val details = auth.fetchUserDetails()

        assertEquals("member-7", (details as Either.Data).data.hostMember?.memberId)
        // The headers show the first attempt with the old token and the retry with the refreshed
        // one.
        assertEquals(listOf("old-access", "fresh-access"),
            server.requestsTo("details.json").map { it.second.getHeader("Access-Token-Host") })
    }

    @Test
    fun detailsWithoutAGlobalUserIdKeepTheStoredOne() = runBlocking {
        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("auth_sdk_user_details", 0)
        // commit() writes synchronously, so the stored id is in place before the build and the
        // details call.
        stored.edit().putString("GLOBAl_USER_ID", "global-1").commit()
        val auth = signedIn("key-global-id", AuthToken(accessToken = "fresh-access", expiresAt = inAnHour))

        auth.fetchUserDetails()

        assertEquals("global-1", stored.getString("GLOBAl_USER_ID", null))
    }

    @Test
    fun aCallIsRetriedOnlyOnceWhenTheRefreshIsRejectedToo() = runBlocking {
        // The refresh is refused too, so the retry still carries the old token.
        refreshAnswer = MockResponse().setResponseCode(401)
        val auth = signedIn("key-ended-session", AuthToken(accessToken = "old-access", refreshToken = "refresh-1", expiresAt = inAnHour))

        val details = auth.fetchUserDetails()

        // The second 401 is not retried again: the result is data with no host member, and there
        // are exactly two details calls.
        assertNull((details as Either.Data).data.hostMember)
        assertEquals(2, server.requestsTo("details.json").size)
    }

    @Test
    fun aFailedSignOutIsReportedButTheTokensAreForgottenAnyway() = runBlocking {
        // The HTTP status is 200 while the body reports 500, which logout() treats as a failed
        // sign-out.
        signOutAnswer = json("""{"statusCodeValue":500}""")
        val auth = signedIn("key-failed-signout", AuthToken(accessToken = "host-access", expiresAt = inAnHour))

        assertFalse(auth.logout())
        // Tokens are removed even though logout() returned false.
        assertNull(auth.authRepository.getAuthTokenData("key-failed-signout", AuthSource.HOST))
    }

    @Test
    fun aDeviceVerificationTokenThatTheServerRejectsIsDropped() = runBlocking {
        validationAnswer = MockResponse().setResponseCode(401)
        val auth = signedIn("key-dvt-rejected", AuthToken(accessToken = "host-access", expiresAt = inAnHour))
        auth.authRepository.saveDeviceVerifiedMFAToken("key-dvt-rejected", "device-token-1")

        // A 401 from validation drops the stored device token, so nothing is returned and nothing
        // stays stored.
        assertNull(auth.getDeviceVerificationToken("member-7"))
        assertNull(auth.authRepository.getDeviceVerifiedMFAToken("key-dvt-rejected"))
    }

    @Test
    fun aDeviceVerificationTokenIsKeptWhenTheServerCannotTell() = runBlocking {
        // A 503 gives no answer on the token, so it is kept.
        validationAnswer = MockResponse().setResponseCode(503)
        val auth = signedIn("key-dvt-unknown", AuthToken(accessToken = "host-access", expiresAt = inAnHour))
        auth.authRepository.saveDeviceVerifiedMFAToken("key-dvt-unknown", "device-token-1")

        assertEquals("device-token-1", auth.getDeviceVerificationToken("member-7"))
        // The stored token is sent in the x-tmx-dvt header of a single validation call.
        assertEquals("device-token-1", server.requestsTo("mfa/device/validation").single().second.getHeader("x-tmx-dvt"))
    }

    @Test
    fun noMfaScreenWithoutAnMfaConfiguration() {
        // The key is removed together with its trailing comma, so the JSON stays valid.
        configAnswer = json(CONFIG.replace("\"mfaAndroidClientId\":\"mfa-client\",", ""))
        val auth = build("key-no-mfa").getOrThrow()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // Without an MFA client id in the configuration, no MFA intent is built.
        assertNull(auth.getMFAIntent(activity, "member-7"))
    }
}
