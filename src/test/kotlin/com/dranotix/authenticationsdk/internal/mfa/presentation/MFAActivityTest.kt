/*
 * Drives MFAActivity under Robolectric against a local AuthApiServer and checks two ways the
 * screen ends itself early. The server answers the configuration path with CONFIG and every other
 * path with a 500. The client-token request therefore fails, and the screen must finish with
 * RESULT_CANCELED and a Generic MFA error. setUp starts the server before each test, so calls made
 * while the SDK is built and the screen runs can reach it. tearDown shuts it down, so the next
 * test's server can start.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AuthApiServer
import com.dranotix.authenticationsdk.AuthApiServer.Companion.CONFIG
import com.dranotix.authenticationsdk.AuthApiServer.Companion.idleUntil
import com.dranotix.authenticationsdk.AuthApiServer.Companion.json
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.TMAuthentication
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The MFA screen's error path: without a client token for the widget it closes with an error. */
@RunWith(RobolectricTestRunner::class)
class MFAActivityTest {

    private val server = AuthApiServer { request ->
        when (request.path.orEmpty().substringBefore('?').substringAfter("/v1/")) {
            "configuration" -> json(CONFIG)
            else -> MockResponse().setResponseCode(500)
        }
    }

    @Before
    fun setUp() = server.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun theScreenClosesWithAnErrorWhenNoClientTokenComes() {
        val auth = runBlocking { TMAuthentication.Builder("key-mfa-error", "Client").build(RuntimeEnvironment.getApplication()) }.getOrThrow()
        // The expiry is given in epoch seconds: the current milliseconds divided by 1000, plus
        // 3600. The saved host token is therefore valid for an hour, and the flow goes on to
        // request a client token.
        auth.authRepository.saveAuthTokenData("key-mfa-error", AuthSource.HOST,
            AuthToken(accessToken = "host-access", expiresAt = System.currentTimeMillis() / 1000 + 3600))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val mfa = Robolectric.buildActivity(MFAActivity::class.java, auth.getMFAIntent(host, "member-7")).setup()
        // The screen finishes only after the failed token call, so the test waits with idleUntil
        // instead of asserting right after setup.
        idleUntil { mfa.get().isFinishing }

        assertEquals(Activity.RESULT_CANCELED, shadowOf(mfa.get()).resultCode)
        assertEquals(MFAErrorType.Generic, shadowOf(mfa.get()).resultIntent.getSerializableExtra("MFA_ERROR"))
        // Confirms the client token was really requested, so the cancel came from the 500 answer
        // and not from an earlier exit.
        server.await("/mfa/client/token")
    }

    @Test
    fun theScreenClosesWhenStartedWithoutAnApiKey() {
        // The intent has no extras and so no API key, and the screen is already finishing once
        // setup returns.
        val mfa = Robolectric.buildActivity(MFAActivity::class.java).setup()

        assertTrue(mfa.get().isFinishing)
    }
}
