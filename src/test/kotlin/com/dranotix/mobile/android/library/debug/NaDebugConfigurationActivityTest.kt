/*
 * Checks that the debug configuration screen stores its choices where other screens read them. The
 * site environment spinner sets the web host the push landing page loads, and the custom choice
 * takes a typed host from a dialog. The tickets spinner shows the stored tickets environment, and
 * the log is shared as a content URI. setUp initialises the shared toolkit and the tickets SDK and
 * installs a no-op tracker, which tearDown clears. pushLandingPage() builds a new landing screen
 * on each call, so it reads whatever host is stored at that moment.
 */
package com.dranotix.mobile.android.library.debug

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.tracking.Tracker
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.pushlanding.PushLandingActivity
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 10 from the debug configuration screen (the account tab's debug menu): the site environment
 * chosen there is stored as the host that the app's web pages are built on (here the push landing
 * page, which loads on the web host the environment gives).
 */
@RunWith(RobolectricTestRunner::class)
class NaDebugConfigurationActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        initSharedToolkit(app)
        // as the Application sets it up (the screen asks the sign-in state for the member's id)
        if (!TicketsSDKSingleton.isSdkInitialized()) TicketsSDKSingleton.init(app)
        // the web pages count a page view on resume; a tracker that records nothing
        SharedToolkit.setTracker(Proxy.newProxyInstance(Tracker::class.java.classLoader, arrayOf(Tracker::class.java)) { _, _, _ -> null } as Tracker)
    }

    @After
    fun tearDown() {
        // The tracker is global, so it is cleared to keep the no-op proxy from reaching other test
        // classes.
        SharedToolkit.setTracker(null)
    }

    /** The page that the push landing screen loads when no URL is given to it. */
    private fun pushLandingPage(): String? {
        // No URL extra is passed, so the screen falls back to its default page on the current
        // host.
        val page = Robolectric.buildActivity(PushLandingActivity::class.java).setup().get()
        return shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl
    }

    private fun chooseSiteEnvironment(position: Int) {
        val debug = Robolectric.buildActivity(NaDebugConfigurationActivity::class.java).setup().get()
        // Idling for a second before the selection lets the screen finish starting up. Idling
        // again afterwards lets the choice be stored before returning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        debug.findViewById<Spinner>(R.id.devmode_ccp_disco_spinner).setSelection(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Depth-first search for the first EditText, used to reach the dialog's input without knowing
     * its id.
     */
    private fun editTextIn(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editTextIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun choosingASiteEnvironmentPointsTheWebPagesAtItsHost() {
        chooseSiteEnvironment(1)

        // Position 1 of the spinner gives the beta host, while the path and language query stay as
        // they are without a choice.
        assertEquals("https://beta.eventshop-com.example/pushlanding?language=en-us", pushLandingPage())
    }

    @Test
    fun theWebHostIsTheTypedCustomHostOrWithoutAChoiceTheSiteOfTheLanguage() {
        // With no choice made, the host follows the default locale: en-US gives the .com site and
        // fr-CA gives the Canadian site with language fr-ca. The finally block restores the locale
        // so that a failure does not leave French in place for later assertions.
        val deviceLocale = Locale.getDefault()
        try {
            assertEquals("https://www.eventshop-com.example/pushlanding?language=en-us", pushLandingPage())
            Locale.setDefault(Locale.CANADA_FRENCH)
            assertEquals("https://www.eventshop-ca.example/pushlanding?language=fr-ca", pushLandingPage())
        } finally {
            Locale.setDefault(deviceLocale)
        }

        // Position 3 opens a dialog for a custom host instead of choosing a fixed one.
        chooseSiteEnvironment(3)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editTextIn(dialog.window!!.decorView)!!.setText("https://qa7.eventshop-com.example")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the positive button's handler, so the typed host is stored before the next
        // page is built.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://qa7.eventshop-com.example/pushlanding?language=en-us", pushLandingPage())
    }

    @Test
    fun theTicketsSpinnerShowsAndKeepsTheStoredTicketsEnvironment() {
        // With authentication set to Staging, the screen must still show the stored tickets value
        // and must not replace it while starting up.
        AppPreference.setAuthenticationEnvironmentValue(app, 1) // Staging
        AppPreference.setTicketsEnvironmentValue(app, 3) // Preprod

        val debug = Robolectric.buildActivity(NaDebugConfigurationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals("Preprod", debug.findViewById<Spinner>(R.id.devmode_tickets_sdk_spinner).selectedItem.toString())
        assertEquals(3, AppPreference.getTicketsEnvironmentValue(app))
    }

    @Test
    fun theLogIsSharedAsAFileOfTheAppsProvider() {
        val debug = Robolectric.buildActivity(NaDebugConfigurationActivity::class.java).setup().get()
        // The file is placed in cacheDir under TM_LOG_FILE_NAME, which the provider serves under
        // logs/.
        val log = File(debug.cacheDir, NaDebugConfigurationActivity.TM_LOG_FILE_NAME).apply { writeText("log") }

        debug.shareLog(log)

        // The started activity is a chooser. The send intent sits inside it as EXTRA_INTENT, and
        // that intent's stream is the content URI.
        val chooser = shadowOf(debug).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The authority is the package name plus .provider, so the log is handed out through the
        // app's provider rather than as a file path.
        assertEquals("content://${debug.packageName}.provider/logs/TM_LOG_FILE.txt", uri.toString())
    }
}
