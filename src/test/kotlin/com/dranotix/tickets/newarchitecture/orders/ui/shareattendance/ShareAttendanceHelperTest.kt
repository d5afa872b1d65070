/*
 * Checks ShareAttendanceHelper.shareImage. It writes the card bitmap as a JPEG under the app's
 * cache directory, exposes the file through ShareAttendanceFileProvider, and starts a send intent
 * with the image and a text naming the event. When there is an event page, the text includes its
 * link tagged with a camefrom parameter. sharedIntent reads the started intent back and unwraps a
 * chooser if one was used.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.shareattendance

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareAttendanceHelperTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The share starts from the share screen, as ShareAttendanceActivity starts it. */
    private val screen: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * FileProvider keeps the roots it read per authority for the process; each Robolectric test
     * has its own data directory, so the roots of an earlier test are dropped.
     */
    @Before
    fun forgetEarlierTestsFileRoots() {
        // The field is static, so get(null) reads it without an instance; its name must match the
        // FileProvider class in use.
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    private fun info(eventUrl: String?) = ShareAttendanceEventInfo(
        eventName = "The Band", eventDate = "Sat, Jun 6", venueName = "Arena",
        venueCity = "Springfield, ST", eventImageUrl = "", eventUrl = eventUrl,
    )

    /**
     * Returns the started intent itself or, when it is a chooser, the intent wrapped in
     * EXTRA_INTENT, so the tests pass either way.
     */
    private fun sharedIntent(): Intent {
        val started = shadowOf(screen).nextStartedActivity
        return if (started.action == Intent.ACTION_CHOOSER) {
            @Suppress("DEPRECATION")
            started.getParcelableExtra(Intent.EXTRA_INTENT)!!
        } else started
    }

    @Test
    fun shareAttendance() {
        // Any non-empty bitmap serves as the card; its pixels are never checked.
        val card = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)

        assertTrue(ShareAttendanceHelper.shareImage(screen, card, info("https://events.example/event/1")))

        val share = sharedIntent()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/jpeg", share.type)
        @Suppress("DEPRECATION")
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(ShareAttendanceFileProvider.authority(app), image.authority)
        // The JPEG is written to images/share_attendance.jpg in the cache directory and is not
        // empty.
        assertTrue(File(app.cacheDir, "images/share_attendance.jpg").length() > 0)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // A page URL without a query gets the parameter after a question mark.
        assertTrue(text, text.contains("https://events.example/event/1?camefrom=sdkgotin"))
        assertTrue(text, text.contains("The Band"))
    }

    @Test
    fun aPageWithAQueryGetsTheParameterAppended() {
        val card = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)

        assertTrue(ShareAttendanceHelper.shareImage(screen, card, info("https://events.example/event/1?lang=en")))

        val text = sharedIntent().getStringExtra(Intent.EXTRA_TEXT)!!
        // An existing query is kept, and the parameter follows an ampersand.
        assertTrue(text, text.contains("https://events.example/event/1?lang=en&camefrom=sdkgotin"))
    }

    @Test
    fun eventWithoutAPageSharesNoLink() {
        val card = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)

        assertTrue(ShareAttendanceHelper.shareImage(screen, card, info(null)))

        val text = sharedIntent().getStringExtra(Intent.EXTRA_TEXT)!!
        assertFalse(text, text.contains("camefrom"))
    }
}
