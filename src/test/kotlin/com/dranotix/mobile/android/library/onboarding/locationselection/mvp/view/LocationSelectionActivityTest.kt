package com.dranotix.mobile.android.library.onboarding.locationselection.mvp.view

import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.R
import java.time.Duration
import java.util.Locale
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer

/**
 * Job 4, the legacy onboarding's location page: a place typed in the search box is looked up by
 * the device's geocoder, picked from the list, and its market (from the country's bounding boxes)
 * becomes the user's. The page reads the geocoder locale and the database of the app's own
 * Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class, ShadowPlacesGeocoder::class])
class LocationSelectionActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initSharedToolkit(app)
        // Frames only when the test moves the clock: the page's background slideshow never ends,
        // and frames that each move the clock on would run it for ever.
        ShadowChoreographer.setPaused(true)
    }

    /** Runs the main looper, its clock moving on frame by frame, until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    private fun open() = Robolectric.buildActivity(LocationSelectionActivity::class.java).setup().get()

    /** The action of the snackbar shown, once it is shown. */
    private fun LocationSelectionActivity.snackbarAction(text: String): TextView {
        var action: TextView? = null
        idleUntil {
            action = window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
                ?.takeIf { it.text.toString() == text }
            action != null
        }
        return action!!
    }

    @Test
    fun aPlaceSearchedAndPickedBecomesTheUsersMarket() {
        val activity = open()

        activity.findViewById<View>(R.id.search_box).performClick()
        activity.findViewById<EditText>(R.id.search_input).setText("London")
        val results = activity.findViewById<RecyclerView>(R.id.results_list)
        idleUntil { (results.adapter?.itemCount ?: 0) > 0 }
        results.measure(0, 0)
        results.layout(0, 0, 1080, 1920)
        val place = results.getChildAt(0)
        assertEquals("London, England, United Kingdom", place.findViewById<TextView>(android.R.id.text1).text.toString())
        place.performClick()

        idleUntil { activity.isFinishing }
        assertEquals("uk", UserPreference.getGlobalCountry(app))
        assertEquals(201, UserPreference.getCurrentMarketId(app))
        assertEquals("London, England, United Kingdom", UserPreference.getUserSelectedLocation(app))
    }

    @Test
    fun anUnknownPlaceOrADeniedLocationKeepsThePageOpen() {
        val activity = open()

        // a place that the geocoder does not find: the search's summary
        activity.findViewById<View>(R.id.search_box).performClick()
        val input = activity.findViewById<EditText>(R.id.search_input)
        input.setText("Atlantis")
        input.onEditorAction(EditorInfo.IME_ACTION_GO)
        idleUntil { activity.findViewById<ViewFlipper>(R.id.view_flipper).displayedChild == 1 }
        assertEquals(activity.getString(R.string.search_summary, "Atlantis"), activity.findViewById<TextView>(R.id.summary_text).text.toString())

        // the device's location with its permission denied: the page offers to try again, and
        // trying again after the denial leads to the location settings
        activity.findViewById<View>(R.id.skip).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        activity.snackbarAction(activity.getString(R.string.ok)).performClick()
        activity.snackbarAction(activity.getString(R.string.go_to_settings).uppercase()).performClick()

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theSearchOpenedAndClosedAgainLeavesTheInputUnfocused() {
        val activity = open()
        val input = activity.findViewById<EditText>(R.id.search_input)

        // the search opens: once the logo has moved up, the input has the focus
        activity.findViewById<View>(R.id.search_box).performClick()
        idleUntil { input.hasFocus() }

        // the search closes again: the logo moves back and the input stays without focus
        activity.findViewById<View>(R.id.use_location).performClick()
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        assertFalse(input.hasFocus())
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

/**
 * The device's geocoding service (a device stand-in): it finds London by name. Robolectric's
 * device has no geocoder behind Geocoder's name lookups.
 */
@Implements(Geocoder::class)
class ShadowPlacesGeocoder {

    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> {
        val london = Address(Locale.UK).apply {
            locality = "London"
            adminArea = "England"
            countryName = "United Kingdom"
            countryCode = "GB"
            latitude = 51.5072
            longitude = -0.1276
        }
        return listOf(london).filter { locationName.startsWith(it.locality) }.take(maxResults)
    }
}
