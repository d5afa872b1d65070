/*
 * Checks the sign-in screen against the server. signIn builds the activity without extras, types
 * the email and password and clicks submit. The tests then read the recorded request, the result
 * code and the dialog. Each test gets its own server; before it starts, the shared toolkit is
 * initialized directly with AndroidResources and TmCategoryResource, and Voltron is set up for the
 * Application.
 */
package com.dranotix.mobile.android.library.checkout.activity

import android.app.Application
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.mobile.android.library.checkout.R
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.voltron.Identity
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.idleMainUntil
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 34: the old sign-in screen signs the member in through Identity (its production host,
 * reached through [TunnelServer]) and hands the result to its caller.
 */
@RunWith(RobolectricTestRunner::class)
class TmSignInActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = TunnelServer()

    @Before
    fun setUp() {
        SharedToolkit.init(app, AndroidResources(), TmCategoryResource())
        Voltron.with(app, Identity(0, "NA"))
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Returns right after the click, before any answer is handled, so callers wait for the outcome
     * themselves.
     */
    private fun signIn(email: String, password: String): TmSignInActivity {
        val activity = Robolectric.buildActivity(TmSignInActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.email_field).setText(email)
        activity.findViewById<EditText>(R.id.password_field).setText(password)
        activity.findViewById<Button>(R.id.member_button_submit).performClick()
        return activity
    }

    @Test
    fun job34SignInSendsTheCredentialsAndReturnsTheSignedInMember() {
        server.enqueueJson("""{"email":"fan@mail.example","firstName":"Ada","lastName":"Lane","marketId":"35"}""")

        val activity = signIn("fan@mail.example", "s3cret pass")

        val request = server.take()
        assertEquals("POST", request.method)
        assertEquals("/identity/v1/sign-in", request.path)
        val body = request.body.readUtf8()
        // Both credentials are checked as substrings of the JSON body, so field order and extra
        // fields do not matter.
        assertTrue(body, body.contains("\"email\":\"fan@mail.example\"") && body.contains("\"password\":\"s3cret pass\""))
        idleMainUntil { activity.isFinishing }
        // After a successful sign-in the test expects the finished screen to carry result code
        // 316.
        assertEquals(316, shadowOf(activity).resultCode)
    }

    @Test
    fun aRefusedSignInShowsTheServersMessageAndStaysOpen() {
        // A 401 whose JSON message the dialog must show unchanged.
        server.enqueue(MockResponse().setResponseCode(401).setHeader("Content-Type", "application/json")
            .setBody("""{"errorId":"bad-credentials","message":"Wrong email or password"}"""))

        val activity = signIn("fan@mail.example", "wrong")

        server.take()
        // The dialog follows the server's answer, so the test waits for a showing AlertDialog
        // before reading its message.
        idleMainUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Wrong email or password", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(!activity.isFinishing)
    }
}
