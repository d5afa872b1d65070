/*
 * Drives the reset-link password screen, opened with email and token extras, and checks what
 * reaches the server and what the screen does next. Each test gets its own server: setUp prepares
 * the toolkit and Voltron for the Application, then starts the server, and tearDown shuts it down.
 * Tests fill both password fields and click accept through submit, then read the recorded request,
 * the dialog the screen shows or the activity it starts.
 */
package com.dranotix.mobile.android.library.activity

import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.mobile.android.library.checkout.R
import com.dranotix.voltron.Identity
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.idleMainUntil
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.mockwebserver.MockResponse
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 34, set new password from a reset link: the link's email and token and the new password go
 * to Identity (its production host, reached through [TunnelServer]); the member then lands in the
 * app.
 */
@RunWith(RobolectricTestRunner::class)
class SetNewPasswordActivityWithIdentityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A new server for every test, because JUnit builds the class afresh for each test method.
     */
    private val server = TunnelServer()

    @Before
    fun setUp() {
        initSharedToolkit(app)
        Voltron.with(app, Identity(0, "NA"))
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Opens the screen as a reset link would, with email and token as extras and the activity
     * brought through setup to resumed.
     */
    private fun open(): SetNewPasswordActivityWithIdentity {
        val intent = Intent(app, SetNewPasswordActivityWithIdentity::class.java)
            .putExtra("email", "fan@mail.example").putExtra("token", "link-token-9")
        return Robolectric.buildActivity(SetNewPasswordActivityWithIdentity::class.java, intent).setup().get()
    }

    private fun SetNewPasswordActivityWithIdentity.submit(newPassword: String, confirmation: String) {
        findViewById<EditText>(R.id.new_password_field).setText(newPassword)
        findViewById<EditText>(R.id.confirm_password_field).setText(confirmation)
        findViewById<Button>(R.id.accept_continue).performClick()
    }

    @Test
    fun job34TheResetLinksTokenAndTheNewPasswordGoToIdentity() {
        server.enqueueJson("""{"email":"fan@mail.example","firstName":"Ada","lastName":"Lane","marketId":"35"}""")
        val activity = open()

        activity.submit("n3w pass", "n3w pass")

        val request = server.take()
        assertEquals("/identity/v1/reset-password", request.path)
        val body = request.body.readUtf8()
        // Checked as substrings instead of comparing the whole JSON, so key order and any other
        // fields in the body do not matter.
        listOf("\"email\":\"fan@mail.example\"", "\"password\":\"n3w pass\"", "\"token\":\"link-token-9\"")
            .forEach { assertTrue(body, body.contains(it)) }
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns from the shadow's queue, so the intent
        // is kept in started on the pass that finds it; a second read would give null.
        idleMainUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(MainActivity::class.java.name, started!!.component?.className)
    }

    @Test
    fun aMissingOrUnconfirmedPasswordIsNotSent() {
        val activity = open()

        // Empty fields give the bad-password message, and a mismatch such as n3w pass against n3w
        // past gives the mismatch message; takeNone at the end checks that neither submit sent a
        // request.
        activity.submit("", "")
        assertEquals(activity.getString(R.string.tm_identity_bad_password), shownMessage())
        activity.submit("n3w pass", "n3w past")
        assertEquals(activity.getString(R.string.tm_password_dont_match), shownMessage())
        server.takeNone()
    }

    @Test
    fun aResetAnsweredAfterARotationDoesNotReachTheGoneScreen() {
        // A one-second header delay holds the answer back so that it arrives after the screen has
        // been recreated.
        server.enqueue(MockResponse().setHeadersDelay(1, TimeUnit.SECONDS).setHeader("Content-Type", "application/json")
            .setBody("""{"email":"fan@mail.example","firstName":"Ada","lastName":"Lane","marketId":"35"}"""))
        val controller = Robolectric.buildActivity(SetNewPasswordActivityWithIdentity::class.java, Intent(app, SetNewPasswordActivityWithIdentity::class.java)
            .putExtra("email", "fan@mail.example").putExtra("token", "link-token-9")).setup()

        controller.get().submit("n3w pass", "n3w pass")
        controller.recreate()
        // About three seconds of real time, longer than the one-second delay, so the answer
        // arrives and is handled before the check.
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(3)
        idleMainUntil { System.nanoTime() > end }

        // controller.get() now returns the recreated instance, and that instance must have started
        // nothing.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    /**
     * Reads the message of the latest AlertDialog, which must already be showing right after the
     * click, and dismisses it so that the next check sees only a dialog shown by the next submit.
     */
    private fun shownMessage(): String {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString().also { dialog.dismiss() }
    }
}
