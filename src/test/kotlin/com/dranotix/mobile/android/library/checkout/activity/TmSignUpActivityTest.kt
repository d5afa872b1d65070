package com.dranotix.mobile.android.library.checkout.activity

import android.content.DialogInterface
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.AndroidLibToolkit
import com.dranotix.mobile.android.library.checkout.R
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.idleMainUntil
import com.obrenor.app.model.Country
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 34, sign-up: the old sign-in screen's "create account" opens the sign-up form, which creates
 * the account through Identity (its production host, reached through [TunnelServer]). The form's
 * countries come from the library's data layer, so the app's own Application runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class TmSignUpActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, started in
     * setUp and shut down in tearDown.
     */
    private val server = TunnelServer()

    @Before
    fun setUp() {
        // This runs before any screen is built, because the country insert and both screens work
        // against the Application that RuntimeEnvironment supplies.
        initSharedToolkit(RuntimeEnvironment.getApplication())
        StartDriver.deviceOnWifi(RuntimeEnvironment.getApplication())
        // the country list as the data layer keeps it
        AndroidLibToolkit.getInstance().eventDAO.insertCountries(listOf(Country().apply { id = "1"; countryName = "United States" }))
        // The server starts before the test body runs, so a response the test enqueues is waiting
        // when the form posts.
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Returns the sign-up screen after its form has been submitted. The caller must enqueue a
     * response first, because the button click triggers the request.
     */
    private fun signUp(): TmSignUpActivity {
        val signIn = Robolectric.buildActivity(TmSignInActivity::class.java).setup().get()
        shadowOf(signIn).clickMenuItem(R.id.create_account)
        // The menu item starts the form for a result instead of building it, so the started intent
        // is taken from the sign-in shadow and its request code is checked.
        val form = shadowOf(signIn).nextStartedActivityForResult
        assertEquals(209, form.requestCode)
        // Building the form from that same intent keeps whatever extras the sign-in screen put on
        // it.
        val activity = Robolectric.buildActivity(TmSignUpActivity::class.java, form.intent).setup().get()
        activity.findViewById<EditText>(R.id.first_name_field).setText("Ada")
        activity.findViewById<EditText>(R.id.last_name_field).setText("Lane")
        activity.findViewById<EditText>(R.id.email_field).setText("fan@mail.example")
        activity.findViewById<EditText>(R.id.password_field).setText("s3cret pass")
        // The zip code is sent as postCode. The country comes from the single country inserted in
        // setUp, which is why the body must hold countryId 1.
        activity.findViewById<EditText>(R.id.zipcode_field).setText("10001")
        activity.findViewById<Button>(R.id.create_account_button).performClick()
        return activity
    }

    /**
     * Waits until the latest dialog is a showing AlertDialog, because the server's answer is
     * handled asynchronously and the dialog appears only once the main looper processes it.
     */
    private fun shownDialog(): AlertDialog {
        idleMainUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun job34SignUpSendsTheFormAndReturnsTheNewMember() {
        // The success body echoes the submitted names and email.
        server.enqueueJson("""{"email":"fan@mail.example","firstName":"Ada","lastName":"Lane","marketId":"35"}""")

        val activity = signUp()

        // take() returns the one request the form sent, and its path and body show what was
        // posted.
        val request = server.take()
        assertEquals("/identity/v1/sign-up", request.path)
        val body = request.body.readUtf8()
        // Each fragment is matched as a substring, so field order and extra fields in the body do
        // not matter. The whole body is the failure message.
        listOf("\"firstName\":\"Ada\"", "\"email\":\"fan@mail.example\"", "\"countryId\":\"1\"", "\"postCode\":\"10001\"")
            .forEach { assertTrue(body, body.contains(it)) }
        val dialog = shownDialog()
        assertEquals(activity.getString(R.string.tm_account_created), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the dialog finishes the screen and sets its result, so the test waits for
        // isFinishing before it reads the result code.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMainUntil { activity.isFinishing }
        assertEquals(301, shadowOf(activity).resultCode)
    }

    @Test
    fun aRefusedSignUpShowsTheServersMessageAndStaysOpen() {
        // A 400 whose JSON body carries a message. The form must show that message word for word.
        server.enqueue(MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json")
            .setBody("""{"errorId":"email-taken","message":"This email already has an account"}"""))

        val activity = signUp()

        server.take()
        assertEquals("This email already has an account", shownDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // After a refused sign-up the form must not finish.
        assertFalse(activity.isFinishing)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            StartDriver.beforeApplication()
            StandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandIn.stop()
    }
}
