/*
 * Checks that AddToCalendarDialog's positive button writes one event into the device calendar and
 * logs an AddEventToCalendarParams through the shared EventTracker. DeviceCalendar is registered
 * under the com.android.calendar authority: every query answers one calendar with id 7, and every
 * insert is kept. setUp grants both calendar permissions. Each test opens the dialog on a themed
 * AppCompatActivity, clicks the button and idles the main looper before reading what was inserted.
 */
package com.dranotix.mobile.android.library.ui.activity

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract.Events
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.tracking.AddEventToCalendarParams
import com.dranotix.android.shared.tracking.EventTracker
import com.dranotix.android.shared.tracking.SharedParams
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AddToCalendarDialogTest {

    /** The device calendar: one calendar (id 7); the events written to it are kept. */
    class DeviceCalendar : ContentProvider() {
        /**
         * Each insert's target URI and values, in call order.
         */
        val inserted = mutableListOf<Pair<Uri, ContentValues>>()
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_id")).apply { addRow(arrayOf<Any>(7)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted += uri to values!!
            // Appends the 1-based count of inserts so far, for example events/1 after the first.
            return Uri.withAppendedPath(uri, inserted.size.toString())
        }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var calendar: DeviceCalendar
    /**
     * The first argument of each logEvent call made on the tracker.
     */
    private val logged = mutableListOf<Any?>()

    @Before
    fun setUp() {
        initSharedToolkit(app)
        SharedToolkit.setEventTracker(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventTracker::class.java)) { _, m, args ->
                if (m.name == "logEvent") logged += args[0]
                // A proxy that returns null for a primitive return type throws, so methods
                // returning boolean get false and all others get null.
                if (m.returnType == java.lang.Boolean.TYPE) false else null
            } as EventTracker
        )
        // The provider instance is kept so its inserted list can be read afterwards.
        calendar = Robolectric.setupContentProvider(DeviceCalendar::class.java, "com.android.calendar")
        // Both permissions start granted; the denial test revokes write access on top of this.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
    }

    @After
    fun tearDown() {
        SharedToolkit.setEventTracker(null)
    }

    /**
     * clear() zeroes every field first, so minutes, seconds and milliseconds are 0, in the default
     * time zone. Calendar is lenient, so hour 26 rolls over to 02:00 on the next day.
     */
    private fun date(hour: Int): java.util.Date =
        Calendar.getInstance().apply { clear(); set(2027, Calendar.MARCH, 1, hour, 0) }.time

    /**
     * The start is always 20:00; only the end varies.
     */
    private fun event(end: java.util.Date?) = Event("Z7r9jZ1A7x", "Night Show").apply {
        shortTitle = "Night Show"
        venue = Venue().apply { venueName = "Hall A" }
        startDate = date(20)
        endDate = end
    }

    private fun addFromDialog(event: Event) {
        // The theme is set before setup, because AppCompat views need an AppCompat theme when they
        // are inflated.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.setup().get()
        val intent = Intent()
            .putExtra(AddToCalendarDialog.BUNDLE_KEY_EVENT, event)
            .putExtra("BUNDLE_KEY_ADDRESS", "1 Main St")
        AddToCalendarDialog(activity, intent, SharedParams(emptyMap(), emptyMap())).show()
        // The most recently shown dialog, cast to the AppCompat AlertDialog so its button can be
        // reached.
        val shown = ShadowDialog.getLatestDialog() as AlertDialog
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs anything the click posted to the main looper before the provider is read.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun addToCalendarInsertsTheEventIntoTheFirstDeviceCalendar() {
        addFromDialog(event(end = date(23)))

        val (uri, values) = calendar.inserted.single()
        assertEquals("content://com.android.calendar/events", uri.toString())
        assertEquals(7, values.getAsInteger(Events.CALENDAR_ID))
        // The title joins the short title and the venue name with a colon.
        assertEquals("Night Show:Hall A", values.getAsString(Events.TITLE))
        // The location is the venue name, a newline, then the address extra.
        assertEquals("Hall A\n1 Main St", values.getAsString(Events.EVENT_LOCATION))
        assertEquals(date(20).time, values.getAsLong(Events.DTSTART))
        assertEquals(date(23).time, values.getAsLong(Events.DTEND))
        assertEquals(0, values.getAsInteger(Events.ALL_DAY))
        assertEquals(1, values.getAsInteger(Events.HAS_ALARM))
        assertEquals(TimeZone.getDefault().id, values.getAsString(Events.EVENT_TIMEZONE))
        assertTrue(logged.single() is AddEventToCalendarParams)
    }

    @Test
    fun anEventWithoutEndLastsSixHours() {
        addFromDialog(event(end = null))

        val values = calendar.inserted.single().second
        // Without an end date, the end is six hours after the start: 20:00 + 6 h = 02:00 the next
        // day, which is what date(26) yields.
        assertEquals(date(26).time, values.getAsLong(Events.DTEND))
    }

    @Test
    fun withoutCalendarPermissionNothingIsWritten() {
        // Only write access is revoked; read access stays granted.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_CALENDAR)

        addFromDialog(event(end = date(23)))

        assertTrue(calendar.inserted.isEmpty())
    }
}
