/*
 * Builds NewOnBoardingActivity with a welcome value, then calls the page's "android" JavaScript
 * interface through the shadow web view. pageLoaded fires the client's onPageFinished by hand.
 * waitOutTheTimeout moves the main looper's clock by the onboarding timeout from the app settings.
 * The second test combines the two: a page that reported ready stays open after the timeout, while
 * one that never did ends the screen with JAVA_SCRIPT_FAILED.
 */
package com.dranotix.mobile.android.library.newonboarding

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.library.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 3, the web onboarding: the page of the web host that the screen loads talks back through
 * its "android" JavaScript interface (called here as the page would).
 */
@RunWith(RobolectricTestRunner::class)
class NewOnBoardingActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        initSharedToolkit(app)
    }

    /**
     * setup() takes the activity up to resumed; the welcome extra ends up as the loaded URL's
     * welcome parameter, followed by a language.
     */
    private fun open() = Robolectric.buildActivity(
        NewOnBoardingActivity::class.java,
        Intent(app, NewOnBoardingActivity::class.java).putExtra(NewOnBoardingActivity.ONBOARDING_WELCOME_URL, "rf&obVersion=RF1.0")
    ).setup()

    private fun NewOnBoardingActivity.webView() = findViewById<WebView>(R.id.onboarding_webview)

    /**
     * The cast fails if the name android holds some other object, or nothing.
     */
    private fun NewOnBoardingActivity.page() =
        shadowOf(webView()).getJavascriptInterface("android") as NewOnboardingWebviewJsInterface

    /** The web view tells its client that the page has loaded. */
    private fun NewOnBoardingActivity.pageLoaded() {
        // Reports the last loaded URL as the page that finished.
        shadowOf(webView()).webViewClient.onPageFinished(webView(), shadowOf(webView()).lastLoadedUrl)
    }

    /**
     * Advances the looper clock by exactly the timeout read from the settings, and runs everything
     * that falls due within it.
     */
    private fun waitOutTheTimeout() =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppPreference.getOnboardingTimeout(app)))

    @Test
    fun thePageDismissingItselfClosesTheOnboardingTowardsTheDestinationItNames() {
        val screen = open()
        val activity = screen.get()
        assertEquals(
            "https://www.eventshop-com.example/app/onboarding?welcome=rf&obVersion=RF1.0&language=en-us",
            shadowOf(activity.webView()).lastLoadedUrl
        )

        activity.page().appviewDidBecomeReady("{}")
        // The page first reports ready, then asks to close with FAVORITES_FRAGMENT as its
        // destination, which becomes the screen's result code.
        activity.page().appviewDismiss("""{"preferredDestination":${NewOnBoardingActivity.FAVORITES_FRAGMENT}}""")

        assertTrue(activity.isFinishing)
        assertEquals(NewOnBoardingActivity.FAVORITES_FRAGMENT, shadowOf(activity).resultCode)
        assertTrue(AppPreference.isFavoritesVisited(app))
        // a returning fan's onboarding (its version RF...) is dated when it closes
        screen.pause().stop().destroy()
        assertTrue(AppPreference.getReturningFanOnBoardingLastKnownTimeStamp(app) > 0)
    }

    @Test
    fun aPageThatIsNotReadyByTheTimeoutEndsTheOnboardingAndResetsTheMarket() {
        // A non-zero market id, so the reset to 0 at the end can be seen.
        UserPreference.setCurrentMarketId(app, 27)
        val ready = open().get()
        ready.pageLoaded()
        ready.page().appviewDidBecomeReady("{}")
        waitOutTheTimeout()
        // The page that reported ready in time keeps the screen open past the timeout.
        assertFalse(ready.isFinishing)

        // A second screen whose page loads but never reports ready.
        val silent = open().get()
        silent.pageLoaded()
        waitOutTheTimeout()

        assertTrue(silent.isFinishing)
        assertEquals(NewOnBoardingActivity.JAVA_SCRIPT_FAILED, shadowOf(silent).resultCode)
        assertEquals(0, UserPreference.getCurrentMarketId(app))
    }
}
