/*
 * Opens links the way the system does, with an ACTION_VIEW intent, or hands link data straight to
 * BranchActivity, and then pops the next started intent from the activity's Robolectric shadow to
 * see which screen the link led to. DeepLinkActivity routes during onCreate, so create() alone is
 * enough before reading what it started and checking that it is finishing. Tests whose routes pass
 * a sign-in or member check first initialise the shared toolkit and the tickets SDK, because those
 * checks query them.
 */
package com.dranotix.mobile.android.library.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.mobile.android.library.checkout.activity.TmPaymentOptionsActivity
import com.dranotix.mobile.android.library.ui.activity.BranchActivity
import com.dranotix.mobile.android.library.ui.activity.verifiedfan.VerifiedFanWebView
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import io.branch.referral.BranchError
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Links from outside the app: the handler activity opens the screen that a link table names. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    /**
     * The link goes in as the intent's data, and only onCreate runs.
     */
    private fun open(link: String): DeepLinkActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        return Robolectric.buildActivity(DeepLinkActivity::class.java, intent).create().get()
    }

    @Test
    fun anArtistPageLinkOpensTheArtistScreenWithTheLinksParameters() {
        val link = "https://www.eventshop-com.example/some-band-tickets/artist/K8vZ917"

        val activity = open(link)

        // Traces the link "/some-band-tickets/artist/K8vZ917": the segment before "artist" becomes
        // artist_seo_string and the segment after it becomes artist_id. The full link travels in
        // deep_link_uri with is_deep_link_flag set, the two extras that AppDeeplinkUtil reads for
        // its market check.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ArtistDetailActivity::class.java.name, started.component?.className)
        assertEquals("K8vZ917", started.getStringExtra("artist_id"))
        assertEquals("some-band-tickets", started.getStringExtra("artist_seo_string"))
        assertEquals(link, started.getStringExtra("deep_link_uri"))
        assertTrue(started.getBooleanExtra("is_deep_link_flag", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCheckoutLinkOpensThePaymentOptions() {
        // as the Application sets them up: the sign-in check of the checkout's link method asks them
        val app = ApplicationProvider.getApplicationContext<Application>()
        initSharedToolkit(app)
        TicketsSDKSingleton.init(app)

        val activity = open("https://auth.example/mapi/native/paymentoptions")

        // the screen's task stack (with the sign-in on top when no member is signed in)
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), TmPaymentOptionsActivity::class.java.name in started)
    }

    @Test
    fun aLinkThatNoTableNamesOpensNothing() {
        // Several path segments that match no table entry; the handler still finishes.
        val activity = open("https://www.eventshop-com.example/help/faq/refunds/page/two")

        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aBranchLinkOpensTheVerifiedFanPageOnlyForItsOwnDomain() {
        // as the Application sets them up: the member check asks them
        val app = ApplicationProvider.getApplicationContext<Application>()
        initSharedToolkit(app)
        TicketsSDKSingleton.init(app)
        val branch = Robolectric.buildActivity(BranchActivity::class.java).create().get()
        // Builds the data that a link session delivers, with $canonical_url as the value under
        // test and the other keys filled with "x". It dispatches the data with no error and
        // returns the class of the next started screen; each call takes one intent off the queue,
        // so the two assertions don't read each other's result.
        fun opened(canonicalUrl: String): String? {
            val data = JSONObject().put("\$canonical_url", canonicalUrl)
            listOf("~channel", "~feature", "~campaign", "+clicked_branch_link", "+is_first_session").forEach { data.put(it, "x") }
            BranchActivity.dispatchBranchData(branch, data, null)
            return shadowOf(branch).nextStartedActivity.component?.className
        }

        assertEquals(VerifiedFanWebView::class.java.name, opened("https://signup.tmverifiedfan.com/tour"))
        // This host only begins with the verified-fan domain and carries more labels after it, so
        // containing that text is not enough to open the verified-fan page.
        assertEquals(MainActivity::class.java.name, opened("https://tmverifiedfan.com.other.example/tour"))
    }

    @Test
    fun theBranchScreenResumedWithoutALinkKeepsRunning() {
        // as the Application sets it up: the event list's intent asks it
        initSharedToolkit(ApplicationProvider.getApplicationContext<Application>())
        // setup() goes through resume, where the link session is started with no link in the
        // intent.
        val branch = Robolectric.buildActivity(BranchActivity::class.java).setup().get()

        assertNull(branch.intent.data)
        // The SDK has no key in this build, so its session fails and the screen hands on to the event list.
        assertEquals(MainActivity::class.java.name, shadowOf(branch).nextStartedActivity?.component?.className)
    }

    @Test
    fun aFailedBranchSessionOpensTheEventListInsteadOfTheSpinner() {
        initSharedToolkit(ApplicationProvider.getApplicationContext<Application>())
        val branch = Robolectric.buildActivity(BranchActivity::class.java).create().get()

        // Dispatches a failed initialisation with no data, as a session error would arrive.
        BranchActivity.dispatchBranchData(branch, null, BranchError("Trouble initializing Branch.", BranchError.ERR_BRANCH_INIT_FAILED))

        assertEquals(MainActivity::class.java.name, shadowOf(branch).nextStartedActivity?.component?.className)
        assertTrue(branch.isFinishing)
    }
}
