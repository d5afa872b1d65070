/*
 * Seeds the app settings that turn the feedback form on and name its form id, then drives the
 * Account tab to the feedback screen. The form's HTTP calls are served by a TunnelServer given a
 * predicate that accepts only the forms host. Each test queues its responses before opening any
 * screen, and take() returns the recorded requests in order, so the form fetch is read before the
 * send. The feedback activity is built from the intent that the Account tab started, and its text
 * is found by walking the fragment container's view tree.
 */
package com.dranotix.mobile.android.library.myaccount.lorrovia

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.voltron.TunnelServer
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast

/**
 * Job 39: Account → Give us feedback opens the feedback screen, which loads the contact form that
 * the app settings name from the feedback SDK's service and shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class LorroviaActivityTest {

    /**
     * A getter, so each read fetches the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val forms = TunnelServer { it == "forms.lorrovia.example" }

    @Before
    fun setUp() {
        initSharedToolkit(app)
        StartDriver.deviceOnWifi(app)
        // as the app settings turn the feedback form on
        AppPreference.setLorroviaFeedbackEnabled(app, true)
        // contact-7 shows up in the request path /v1/forms/contact-7 that both tests check.
        AppPreference.setLorroviaContactFormId(app, "contact-7")
        // Started after the settings are written, and shut down after each test.
        forms.start()
    }

    @After
    fun tearDown() = forms.shutdown()

    /**
     * The same frame-by-frame polling: each pass gives 16 ms of looper clock and 5 ms of real
     * time, and the loop fails after 10 s.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    /**
     * Collects the text of every TextView under a view, depth first; a ViewGroup contributes only
     * its children's texts.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun job39FeedbackShowsTheContactForm() {
        // A form with a title and one field; both have to end up as text on screen.
        forms.enqueue(MockResponse().setBody("""{"title":"Tell us more","fields":[{"label":"Your message"}]}"""))
        val intent = Intent(app, BottomNavigationActivity::class.java)
            .putExtra(BottomNavigationActivity.BOTTOM_NAV_TAB_KEY, BottomNavigationActivity.BottomNavTab.Account.ordinal)
        val account = Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup().get()
        // The Account tab draws the feedback row after setup returns, so the row is polled until
        // it is shown.
        idleUntil { account.findViewById<View>(R.id.account_app_feedback)?.isShown == true }

        account.findViewById<View>(R.id.account_app_feedback).performClick()

        var started: Intent? = null
        // Each call removes the intent from the queue, so also keeps the one that was found.
        idleUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(LorroviaActivity::class.java.name, started!!.component?.className)
        // Robolectric does not launch the started activity itself, so the test builds it from that
        // intent.
        val feedback = Robolectric.buildActivity(LorroviaActivity::class.java, started).setup().get()
        val container = feedback.findViewById<ViewGroup>(R.id.fragment_container_view)
        idleUntil { "Tell us more" in texts(container) }
        assertTrue("Your message" in texts(container))
        // The first recorded request is the form fetch, by its id.
        assertEquals("/v1/forms/contact-7", forms.take().path)
    }

    @Test
    fun job39SendSkipsAChoiceFieldWithoutAnId() {
        // The first field has options but no id; the second has the id comment; submitLabel names
        // the button.
        forms.enqueue(MockResponse().setBody("""{"title":"Tell us more","fields":[{"label":"Pick one",
            "options":["Yes","No"]},{"id":"comment","label":"Your message"}],"submitLabel":"Send"}"""))
        // The second queued response answers the send with 201 and a message.
        forms.enqueue(MockResponse().setResponseCode(201).setBody("""{"message":"Thanks"}"""))
        val intent = Intent(app, BottomNavigationActivity::class.java)
            .putExtra(BottomNavigationActivity.BOTTOM_NAV_TAB_KEY, BottomNavigationActivity.BottomNavTab.Account.ordinal)
        val account = Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup().get()
        idleUntil { account.findViewById<View>(R.id.account_app_feedback)?.isShown == true }
        account.findViewById<View>(R.id.account_app_feedback).performClick()
        var started: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        val feedback = Robolectric.buildActivity(LorroviaActivity::class.java, started).setup().get()
        val container = feedback.findViewById<ViewGroup>(R.id.fragment_container_view)
        idleUntil { "Send" in texts(container) }

        // Lists a view and all of its descendants, depth first.
        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
        // single() asserts that exactly one text input was rendered, the comment field; the choice
        // field adds no EditText.
        views(container).filterIsInstance<android.widget.EditText>().single().setText("Fine")
        // the choice field has no id: its answer is not sent, and the send does not throw
        views(container).filterIsInstance<android.widget.Button>().single { it.text == "Send" }.performClick()

        // The first request is the form fetch and the second is the send, whose body holds only
        // the comment's answer.
        assertEquals("/v1/forms/contact-7", forms.take().path)
        assertEquals("""{"answers":{"comment":"Fine"}}""", forms.take().body.readUtf8())
        // the reply is shown before the test ends, so that it reaches no later test
        idleUntil { ShadowToast.getTextOfLatestToast() == "Thanks" }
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
