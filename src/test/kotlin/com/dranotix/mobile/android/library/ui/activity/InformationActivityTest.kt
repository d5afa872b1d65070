/*
 * Checks which legal pages the information screen offers and opens, driven by the market country
 * and URL preferences written before each screen is built. setUp points the toolkit at the
 * application, sets the US market and installs a tracker proxy that returns null for every call;
 * tearDown removes it. Each test writes its preferences, opens a fresh activity, clicks a row or
 * reads a view's visibility, and reads the intent that Robolectric recorded.
 */
package com.dranotix.mobile.android.library.ui.activity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import java.util.Locale
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.tracking.Tracker
import com.dranotix.mobile.android.library.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The About / information screen of the account tab: the market's legal links it opens. */
@RunWith(RobolectricTestRunner::class)
class InformationActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // The toolkit must be set up before the preference writes below and before any screen
        // reads them.
        initSharedToolkit(context as Application)
        UserPreference.setGlobalCountry(context, "us")
        // the screen counts a page view on resume; a tracker that records nothing
        SharedToolkit.setTracker(Proxy.newProxyInstance(Tracker::class.java.classLoader, arrayOf(Tracker::class.java)) { _, _, _ -> null } as Tracker)
    }

    @After
    fun tearDown() {
        // Clears the proxy so it is not left installed after this test.
        SharedToolkit.setTracker(null)
    }

    /**
     * Each call builds a new activity through setup, so preferences written between two calls are
     * read again by the second screen.
     */
    private fun open() = Robolectric.buildActivity(InformationActivity::class.java).setup().get()

    /**
     * Takes the next intent that Robolectric recorded for this activity. If the click started
     * nothing, Robolectric gives null, and because the declared return type is non-null the call
     * fails there.
     */
    private fun clickAndTakeStarted(activity: InformationActivity, viewId: Int): Intent {
        activity.findViewById<View>(viewId).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun privacyPolicyOpensTheMarketsPrivacyUrlInTheBrowser() {
        AppPreference.setPrivacyPolicyUrl(context, "https://legal.example/privacy")

        val started = clickAndTakeStarted(open(), R.id.about_privacy_policy)

        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://legal.example/privacy", started.dataString)
    }

    @Test
    fun aGermanMarketOnAGermanDeviceOpensItsOwnTermsUrlRatherThanTheBaseOne() {
        AppPreference.setTermsOfUsesUrl(context, "https://legal.example/terms")
        // Both the base terms URL and the German one are set, so the assertion shows which one the
        // screen picked.
        AppPreference.setTermsOfUsesUrlDe(context, "https://legal.example/de/agb")
        UserPreference.setGlobalCountry(context, "de")
        val deviceLocale = Locale.getDefault()
        // The default locale is process-wide, so it is restored in finally and other tests keep
        // the device locale even when the assertion fails.
        Locale.setDefault(Locale.GERMANY)
        try {
            val started = clickAndTakeStarted(open(), R.id.about_terms_of_use)

            assertEquals("https://legal.example/de/agb", started.dataString)
        } finally {
            Locale.setDefault(deviceLocale)
        }
    }

    @Test
    fun purchasePolicyIsOfferedOutsideTheInternationalMarketsOnly() {
        // This first screen is built under the US market set in setUp. The second is a new
        // activity built after the switch to "de", so each visibility reflects the country at
        // build time.
        assertEquals(View.VISIBLE, open().findViewById<View>(R.id.about_purchase_policy).visibility)

        UserPreference.setGlobalCountry(context, "de")

        assertEquals(View.GONE, open().findViewById<View>(R.id.about_purchase_policy).visibility)
    }

    @Test
    fun doNotSellIsShownOnlyWhenTheMarketTurnsItOnAndOpensItsUrl() {
        // With the link flag left unset the row is hidden. Both the flag and the URL are written
        // before the second screen is built.
        assertEquals(View.GONE, open().findViewById<View>(R.id.do_not_sell_info).visibility)

        AppPreference.setShowCCPAOneTrustLink(context, true)
        AppPreference.setDontSellDataUrl(context, "https://legal.example/do-not-sell")
        val activity = open()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.do_not_sell_info).visibility)
        assertEquals("https://legal.example/do-not-sell", clickAndTakeStarted(activity, R.id.do_not_sell_info).dataString)
    }

    @Test
    fun deleteAccountOpensItsUrlInTheInAppWebView() {
        AppPreference.setDeleteAccountUrl(context, "https://legal.example/delete")

        // Unlike the other rows, delete account starts WebViewActivity explicitly and passes the
        // URL as the "URL" extra rather than as the intent's data.
        val started = clickAndTakeStarted(open(), R.id.delete_account)

        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://legal.example/delete", started.getStringExtra("URL"))
    }
}
