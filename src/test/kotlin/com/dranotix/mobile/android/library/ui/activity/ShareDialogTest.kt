/*
 * Drives ShareDialog's copy, email and tweet items on a bare themed AppCompatActivity. Separately,
 * it checks that two card forms keep their expiration picker open across recreation, and how
 * MyTicketsActivity handles an order-history failure. setUp installs an EventTracker proxy that
 * answers false for boolean methods and null otherwise; tearDown removes it. Each share test finds
 * its item by label, clicks it through the dialog's list and idles the main looper. It then reads
 * the clipboard, the dialog state or the started intent.
 */
package com.dranotix.mobile.android.library.ui.activity

import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.tracking.EventTracker
import com.dranotix.android.shared.tracking.SharedParams
import java.lang.reflect.Proxy
import org.junit.After
import com.obrenor.app.model.Event
import android.content.Intent
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.voltron.Identity
import com.dranotix.voltron.Voltron
import com.obrenor.app.DataOperationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.dranotix.mobile.android.library.checkout.activity.TmNewResaleClawbackCreditCardActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initSharedToolkit(app)
        // A dynamic proxy that returns null from a method with a primitive boolean return type
        // throws when the result is unboxed, so boolean methods answer false and all others answer
        // null.
        SharedToolkit.setEventTracker(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventTracker::class.java)) { _, m, _ ->
                if (m.returnType == java.lang.Boolean.TYPE) false else null
            } as EventTracker
        )
    }

    @After
    fun tearDown() {
        SharedToolkit.setEventTracker(null)
    }

    @Test
    fun copyLinkPutsTheEventsLinkWithoutAppParametersOnTheClipboard() {
        // The theme is set on the activity before setup creates its views, because AppCompat's
        // AlertDialog needs an AppCompat theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.setup().get()
        val share = ShareDialog(activity, Event("Z7r9jZ1A7x", "Night Show"), false, SharedParams(mutableMapOf(), mutableMapOf()))
        // create builds the dialog and show displays it, so ShadowDialog.getLatestDialog finds
        // this one.
        share.create()
        share.show()

        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The position is found by the item's label rather than by a fixed index. first throws
        // NoSuchElementException if no item matches.
        val copy = (0 until list.adapter.count).first {
            list.adapter.getItem(it) == app.getString(com.dranotix.mobile.android.library.R.string.tm_share_view_btn_text_copy)
        }
        // Clicks the item through the list with the adapter's own view, which calls the dialog's
        // item click listener as a tap would.
        list.performItemClick(list.adapter.getView(copy, null, list), copy, copy.toLong())
        ShadowLooper.idleMainLooper()

        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        val link = clip.getItemAt(0).text.toString()
        // The copied link must contain the event id and must not contain the app or consent
        // parameters. The clip's label is the link itself.
        assertTrue(link, link.contains("Z7r9jZ1A7x"))
        assertFalse(link, link.contains("f_app=true"))
        assertFalse(link, link.contains("consent_"))
        assertEquals(link, clip.description.label.toString())
    }

    @Test
    fun emailOnADeviceWithoutAMailAppClosesTheDialogWithoutACrash() {
        // the device has no app that takes a mailto link
        org.robolectric.Shadows.shadowOf(app).checkActivities(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.setup().get()
        // Unlike the other share tests, this event also carries a venue with a name.
        val event = Event("Z7r9jZ1A7x", "Night Show").apply { venue = com.obrenor.app.model.Venue().apply { venueName = "Town Hall" } }
        val share = ShareDialog(activity, event, false, SharedParams(mutableMapOf(), mutableMapOf()))
        share.create()
        share.show()

        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val email = (0 until list.adapter.count).first {
            list.adapter.getItem(it) == app.getString(com.dranotix.mobile.android.library.R.string.tm_share_view_btn_text_email)
        }
        list.performItemClick(list.adapter.getView(email, null, list), email, email.toLong())
        ShadowLooper.idleMainLooper()

        // Activity checks were turned on earlier, so starting a mail intent that nothing resolves
        // throws. The test passes only if the dialog handles that, closes, and leaves the activity
        // running.
        assertFalse(share.isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun tweetOpensATweetOfTheEventsLink() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.setup().get()
        val share = ShareDialog(activity, Event("Z7r9jZ1A7x", "Night Show"), false, SharedParams(mutableMapOf(), mutableMapOf()))
        share.create()
        share.show()

        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val tweet = (0 until list.adapter.count).first {
            list.adapter.getItem(it) == app.getString(com.dranotix.mobile.android.library.R.string.tm_share_view_btn_text_tweet)
        }
        list.performItemClick(list.adapter.getView(tweet, null, list), tweet, tweet.toLong())
        ShadowLooper.idleMainLooper()

        val started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, started.action)
        // The started URI carries the event name as its text parameter and a link containing the
        // event id as its url parameter.
        assertEquals("Night Show", started.data!!.getQueryParameter("text"))
        assertTrue(started.data.toString(), started.data!!.getQueryParameter("url")!!.contains("Z7r9jZ1A7x"))
    }

    @Test
    fun theCardFormsExpirationPickerStaysOpenAcrossARotation() {
        // The transfer card form is opened with no extras. Clicking the expiration input shows its
        // date picker, which is looked up below under the "datePicker" tag.
        val controller = Robolectric.buildActivity(TicketsTransferNewCreditCardActivity::class.java).setup()
        controller.get().findViewById<android.view.View>(com.dranotix.mobile.android.library.R.id.expiration_date_input).performClick()
        ShadowLooper.idleMainLooper()

        // recreate destroys the activity and builds a new one as a configuration change does. The
        // lookup below reads the new instance from controller.get().
        controller.recreate()
        ShadowLooper.idleMainLooper()

        // Reads the platform fragmentManager, not the support one, because the picker is an
        // android.app.DialogFragment. The cast throws if no fragment has that tag.
        val picker = controller.get().fragmentManager.findFragmentByTag("datePicker") as android.app.DialogFragment
        assertTrue(picker.dialog!!.isShowing)
    }

    @Test
    fun theResaleCardFormsExpirationPickerStaysOpenAcrossARotation() {
        val controller = Robolectric.buildActivity(TmNewResaleClawbackCreditCardActivity::class.java).setup()
        controller.get().findViewById<android.view.View>(com.dranotix.mobile.android.library.checkout.R.id.expiration_date).performClick()
        ShadowLooper.idleMainLooper()

        controller.recreate()
        ShadowLooper.idleMainLooper()

        val picker = controller.get().fragmentManager.findFragmentByTag("datePicker") as android.app.DialogFragment
        assertTrue(picker.dialog!!.isShowing)
    }

    @Test
    fun anOrderHistoryFailureOfAnExpiredSessionSignsOutToTheSignIn() {
        // The tickets SDK is set up only if it is not set up already, since it may carry over
        // within the process.
        if (!TicketsSDKSingleton.isSdkInitialized()) TicketsSDKSingleton.init(app)
        // Voltron is set up for the application before the activity is built.
        Voltron.with(app, Identity(0, "NA"))
        // signed out: the screen opens the sign-in at once
        val activity = Robolectric.buildActivity(MyTicketsActivity::class.java, Intent().putExtra("VERIFY_ACCOUNT", true)).setup().get()
        // Discards the sign-in start the screen makes on opening, so the next read sees only what
        // the failure starts.
        org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult

        // The failure carries error code "40002". The expected result is a sign-in started for
        // result with the sign-in request code.
        activity.onOrderHistoryFailure(DataOperationException("session expired").apply { errorCode = "40002" })

        val started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivityForResult
        assertEquals(ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY, started?.requestCode)
    }
}
