/*
 * Opens AmeliaActivity with an order id extra and inspects its web view: the page it loads, the
 * query parameters, the user agent and how a followed link is handled. The country, the member's
 * hmac id and first name, and a messaging token are stored before the activity is built, and the
 * loaded URL is expected to carry them. A second test recreates the activity and counts its
 * fragments. A third calls DomainMapper directly, with no activity.
 */
package com.dranotix.mobile.android.library.amelia

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.amelia.cookie.DomainMapper
import com.dranotix.voltron.idleMainUntil
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 38, the chat: AmeliaActivity (opened with the order the fan picked) shows the chat page of
 * the market in AmeliaFragment's web view, with the order, the member and the device's Firebase
 * messaging token (which the chat's pushes are sent to); the page's links leave for the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class AmeliaActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The device already holds its messaging token: Firebase Cloud Messaging gave it at an earlier
     * start (nothing here answers for Google's servers). It is put in Firebase's own token store.
     */
    private fun deviceHasMessagingToken(token: String) {
        // Calls FirebaseMessaging's private static getStore through reflection, then the store's
        // private saveToken with the default FirebaseApp's sender id, the token and the installed
        // versionCode as text; if these private members are renamed, getDeclaredMethod throws
        // NoSuchMethodException.
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, app)
        // FirebaseApp.getInstance() throws IllegalStateException unless the default app has
        // already been initialized when this runs.
        val sender = FirebaseApp.getInstance().options.gcmSenderId
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        store.javaClass.getDeclaredMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", sender, token, version)
    }

    @Test
    fun theChatOfThePickedOrderOpensInTheChatPage() {
        initSharedToolkit(app)
        UserPreference.setGlobalCountry(app, "us")
        MemberPreference.setTmMemberHmacid(app, "hmac-1")
        MemberPreference.setMemberFirstName(app, "Ada")
        deviceHasMessagingToken("fcm-token-1")
        val intent = Intent(app, AmeliaActivity::class.java).putExtra("ENCODED_ORDER_ID", "77-0001")

        val activity = Robolectric.buildActivity(AmeliaActivity::class.java, intent).setup().get()

        val webView = activity.findViewById<WebView>(R.id.webview)!!
        // Waits until the shadow has recorded a loaded URL instead of reading it straight after
        // setup.
        idleMainUntil { shadowOf(webView).lastLoadedUrl != null }
        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
        // The query is cleared before the base page is compared, and each parameter is checked by
        // name, so the order of the parameters does not matter.
        assertEquals("https://chat.amelia.example/us/", page.buildUpon().clearQuery().build().toString())
        assertEquals("77-0001", page.getQueryParameter("orderNumber"))
        assertEquals("fcm-token-1", page.getQueryParameter("attrib_firebaseDeviceToken"))
        assertEquals("Ada", page.getQueryParameter("firstName"))
        // A prefix match, so whatever follows the app's prefix in the user agent string is not
        // checked.
        assertTrue(webView.settings.userAgentString.startsWith("TM-Android-Mobile-App/1.0"))

        // a link followed in the chat is not loaded there: it opens in the browser
        val link = Uri.parse("https://www.events.example/faq")
        // A hand-built request for the link: main frame, not a redirect, with a user gesture,
        // method GET and no headers.
        val request = object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A true return means the web view does not load the link itself; the client is expected
        // to start a browser intent for it instead.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        idleMainUntil { true }
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(link, browser.data)
    }

    @Test
    fun theChatStaysOneChatWhenTheScreenTurns() {
        initSharedToolkit(app)
        UserPreference.setGlobalCountry(app, "us")
        val intent = Intent(app, AmeliaActivity::class.java).putExtra("ENCODED_ORDER_ID", "77-0001")

        // recreate() after setup() destroys the first instance and builds a new one from its saved
        // state, and get() returns the new one.
        val activity = Robolectric.buildActivity(AmeliaActivity::class.java, intent).setup().recreate().get()

        // Exactly one AmeliaFragment is expected, so the restored fragment must not be joined by a
        // second one added when the activity is created again.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is AmeliaFragment })
    }

    @Test
    fun eachMarketHasItsChatPageAndTheOthersTheUsOne() {
        val mapper = DomainMapper()
        assertEquals("https://chat.amelia.example/ca/", mapper.getAmeliaUrl(TMMarketDomain.CA))
        assertEquals("https://chat.amelia.example/uk/", mapper.getAmeliaUrl(TMMarketDomain.UK))
        assertEquals("https://chat.amelia.example/ie/", mapper.getAmeliaUrl(TMMarketDomain.IE))
        // DE has no page of its own and falls back to the US page.
        assertEquals("https://chat.amelia.example/us/", mapper.getAmeliaUrl(TMMarketDomain.DE))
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
