/*
 * Drives the temporary-password screen opened with USERNAME and PASSWORD extras. fill types both
 * password fields, can pick the card option and type a card, then submits. A reset the server
 * accepts must finish the screen with RESULT_OK, and a refused one must show the server's message
 * and leave the screen open. An incomplete form must show a message and send no request. Each test
 * gets its own server, started after the toolkit and Voltron are set up and shut down after the
 * test.
 */
package com.dranotix.mobile.android.library.checkout.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.mobile.android.library.checkout.R
import com.dranotix.voltron.Identity
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.idleMainUntil
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 34, set new password: the member who came in with a temporary password chooses a new one
 * (confirming the saved card), and the reset goes to Identity (its production host, reached
 * through [TunnelServer]).
 */
@RunWith(RobolectricTestRunner::class)
class SetNewPasswordActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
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
     * The temporary password is passed as the PASSWORD extra and is expected in the reset body
     * under the name token.
     */
    private fun open(): SetNewPasswordActivity {
        val intent = Intent(app, SetNewPasswordActivity::class.java)
            .putExtra("USERNAME", "fan@mail.example").putExtra("PASSWORD", "temp-pass")
        return Robolectric.buildActivity(SetNewPasswordActivity::class.java, intent).setup().get()
    }

    /**
     * With card null the card option is never clicked; an empty string clicks it but leaves the
     * card field empty.
     */
    private fun SetNewPasswordActivity.fill(newPassword: String, confirmation: String, card: String?) {
        findViewById<EditText>(R.id.new_password_field).setText(newPassword)
        findViewById<EditText>(R.id.confirm_password_field).setText(confirmation)
        if (card != null) {
            findViewById<RadioButton>(R.id.radio_use_cc).performClick()
            findViewById<EditText>(R.id.cc_confirm_field).setText(card)
        }
        findViewById<Button>(R.id.submit_button).performClick()
    }

    private fun shownMessage(): String {
        // The dialog for a server answer may appear only after the answer is handled, so this
        // waits for the latest dialog to be a showing AlertDialog, reads it, then dismisses it for
        // the next check.
        idleMainUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        return dialog.findViewById<TextView>(android.R.id.message)!!.text.toString().also { dialog.dismiss() }
    }

    @Test
    fun job34TheNewPasswordGoesToIdentityAndTheScreenCloses() {
        server.enqueueJson("""{"email":"fan@mail.example","firstName":"Ada","lastName":"Lane","marketId":"35"}""")
        val activity = open()

        activity.fill("n3w pass", "n3w pass", "4111")

        val request = server.take()
        assertEquals("/identity/v1/reset-password", request.path)
        val body = request.body.readUtf8()
        listOf("\"email\":\"fan@mail.example\"", "\"password\":\"n3w pass\"", "\"token\":\"temp-pass\"")
            .forEach { assertTrue(body, body.contains(it)) }
        // Waits for isFinishing before the result code is read, so the answer has been handled
        // first.
        idleMainUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aRefusedResetShowsTheServersMessageAndStaysOpen() {
        // A 400 with a JSON body whose message the dialog is expected to show unchanged.
        server.enqueue(MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json")
            .setBody("""{"errorId":"weak-password","message":"Choose a longer password"}"""))
        val activity = open()

        activity.fill("n3w pass", "n3w pass", "4111")

        server.take()
        assertEquals("Choose a longer password", shownMessage())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anIncompleteFormIsNotSentAndSaysWhatIsMissing() {
        val activity = open()

        // As tested: empty passwords give new_password_required, matching passwords without the
        // card option give payment_option_required, a different confirmation with a card gives
        // passwords_mismatch, and matching passwords with an empty card give cc_confirm_required.
        activity.fill("", "", null)
        assertEquals(activity.getString(R.string.new_password_required), shownMessage())
        activity.fill("n3w pass", "n3w pass", null)
        assertEquals(activity.getString(R.string.payment_option_required), shownMessage())
        activity.fill("n3w pass", "other", "4111")
        assertEquals(activity.getString(R.string.passwords_mismatch), shownMessage())
        activity.fill("n3w pass", "n3w pass", "")
        assertEquals(activity.getString(R.string.cc_confirm_required), shownMessage())
        // None of the four submits may reach the server.
        server.takeNone()
    }
}
