/*
 * Drives the track-favourites screen and the music-library scraper service under Robolectric. A
 * tracker proxy that records nothing is installed before each test and removed after it. The
 * screen tests open the activity, tap the music option and confirm, then answer the storage
 * request by calling the permission callback directly. They then check the started service, the
 * saved preferences and whether the screen finishes once the main looper's clock is advanced. The
 * service tests call onStartCommand themselves and poll, with real sleeps, a preferences file of
 * per-scraper timestamps until a mark appears. SlowMediaStore's two static latches hold the first
 * media query open while a second start arrives.
 */
package com.dranotix.mobile.android.library.onboarding.trackfavorites.mvp.view

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.lang.reflect.Proxy
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.tracking.Tracker
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.dataservices.MediaScraperService
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 4, the legacy onboarding's "track your favourites": the device's music library is scanned
 * for artists (MediaScraperService), and the screen closes once the scan is handed off.
 */
@RunWith(RobolectricTestRunner::class)
class TrackFavoritesActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Runs before each test, so the screen and the service find the toolkit initialised
        // against this test's Application.
        initSharedToolkit(app)
        // the screen reports its actions; a tracker that records nothing
        SharedToolkit.setTracker(Proxy.newProxyInstance(Tracker::class.java.classLoader, arrayOf(Tracker::class.java)) { _, _, _ -> null } as Tracker)
    }

    @After
    fun tearDown() {
        // Clears the process-wide tracker, so the proxy set in setUp does not outlive this class's
        // tests.
        SharedToolkit.setTracker(null)
    }

    /**
     * Builds the activity through Robolectric's full setup (create, start, resume, visible) and
     * returns it. The default intent carries no extras; callers pass one with extras, such as the
     * account flag.
     */
    private fun open(intent: Intent = Intent(app, TrackFavoritesActivity::class.java)) =
        Robolectric.buildActivity(TrackFavoritesActivity::class.java, intent).setup().get()

    /**
     * Calls performClick on whatever findViewById returns, so an id missing from the layout throws
     * instead of being skipped.
     */
    private fun TrackFavoritesActivity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Moves the paused main looper's clock forward by the given milliseconds and runs every
     * delayed task that falls due, so the screen's timed steps run without real waiting.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Opt in to the music library and confirm; the storage permission is answered [granted] or not. */
    private fun TrackFavoritesActivity.scanMusicLibrary(granted: Boolean) {
        // Picks the music library option; the confirm that follows is expected to make the screen
        // request storage access.
        click(R.id.music_button_id)
        click(R.id.confirm_id)
        // Robolectric records the request instead of showing a dialog; the last recorded one is
        // read back so it can be answered.
        val request = shadowOf(this).lastRequestedPermission
        // single() also fails if more than one permission is asked for at once.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions.single())
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // A grant is also recorded on the application, so a permission check the screen makes
        // after the callback sees it; a denial changes nothing there.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Answers with the recorded request code and permissions, as the system would after the
        // user chose.
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    @Test
    fun theMusicLibraryScanIsStartedAndTheScreenLeavesWhenItIsDone() {
        val activity = open()

        activity.scanMusicLibrary(granted = true)

        // The opt-in is expected to be saved as soon as access is granted.
        assertTrue(AppPreference.isMusicScrapeCheckboxChecked(app))
        // nextStartedService removes and returns the earliest service intent recorded, so each
        // call consumes one.
        val scan = shadowOf(app).nextStartedService
        assertEquals(MediaScraperService::class.java.name, scan.component?.className)
        // A missing extra reads as the false default and fails the check.
        assertTrue(scan.getBooleanExtra("ScrapeMusicLibrary", false))
        // Two seconds of looper time let the screen's delayed steps run; a scrape date and a
        // visible done button are expected afterwards.
        idleFor(2_000)
        assertTrue(UserPreference.getLastMediaScrappedDate(app) > 0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.done_button_id).visibility)
        // Tapping done and then half a second of looper time must leave the activity finishing.
        activity.click(R.id.done_button_id)
        idleFor(500)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDeniedStorageAccessLeavesWithoutAScan() {
        // in the onboarding: the screen is left
        val onboarding = open()
        onboarding.scanMusicLibrary(granted = false)
        // With access denied, half a second of looper time is enough for the onboarding screen to
        // finish, and no service intent may have been recorded.
        idleFor(500)
        assertTrue(onboarding.isFinishing)
        assertNull(shadowOf(app).nextStartedService)

        // from the account: closed at once, and a denial the system will not ask again is kept
        val fromAccount = open(Intent(app, TrackFavoritesActivity::class.java).putExtra("MANAGE_MUSIC_LIBRARY_FROM_ACCOUNT", true))
        // No looper time is advanced here, so the screen must already be finishing when the
        // callback returns.
        fromAccount.scanMusicLibrary(granted = false)
        assertTrue(fromAccount.isFinishing)
        // This denial is expected to set the preference marking storage access as denied
        // completely.
        assertTrue(AppPreference.isStoragePermissionDeniedCompletely(app))
        assertNull(shadowOf(app).nextStartedService)
    }

    /**
     * The scraper's private preferences file: keys named last_scraped_ plus a scraper name hold
     * that scraper's last run in epoch milliseconds. The tests use it both to wait for a run and
     * to backdate one.
     */
    private val scrapeMarks get() = app.getSharedPreferences("media_scrape_tasks", Context.MODE_PRIVATE)

    private fun scrapeIntent() = Intent(app, MediaScraperService::class.java)

    /** Whether [done] comes true within five seconds (the scrape runs on its own thread). */
    private fun waitFor(done: () -> Boolean): Boolean {
        // Polls every 50 ms against a wall-clock deadline and returns false on timeout, so the
        // caller's assertTrue fails instead of the test hanging.
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(50)
        }
        return true
    }

    @Test
    fun aScanThatFindsNoArtistsLetsTheNextDaysScanRun() {
        // The service is created but never started by the system, so onStartCommand can be called
        // directly with chosen start ids.
        val service = Robolectric.buildService(MediaScraperService::class.java).create().get()
        service.onStartCommand(scrapeIntent().putExtra("ScrapeMusicLibrary", true), 0, 1)
        // The LocalMusicScraper mark is expected even though this run finds no artists.
        assertTrue(waitFor { scrapeMarks.contains("last_scraped_LocalMusicScraper") })

        // a day later the library is due again, and the next start (a media mount) scans it
        val dayAgo = System.currentTimeMillis() - 25 * 60 * 60 * 1000L
        // Both scrapers' marks are backdated; commit() writes synchronously, so the service's next
        // read already sees them.
        scrapeMarks.edit().putLong("last_scraped_MusicLibraryScraper", dayAgo)
            .putLong("last_scraped_LocalMusicScraper", dayAgo).commit()
        // Each poll sends another plain start, without the music flag. The check passes as soon as
        // the LocalMusicScraper mark is newer than the backdated time.
        assertTrue(waitFor {
            service.onStartCommand(scrapeIntent(), 0, 2)
            scrapeMarks.getLong("last_scraped_LocalMusicScraper", 0) > dayAgo
        })
    }

    @Test
    fun aStartDuringTheScanLeavesTheScanRunning() {
        // Registers SlowMediaStore under the media authority, the one MediaStore content URIs use,
        // so the service's queries reach it.
        Robolectric.setupContentProvider(SlowMediaStore::class.java, "media")
        val service = Robolectric.buildService(MediaScraperService::class.java).create().get()
        service.onStartCommand(scrapeIntent().putExtra("ScrapeMusicLibrary", true), 0, 1)
        // Waits until the service is inside its first query, so the next start lands while that
        // read is blocked.
        assertTrue(SlowMediaStore.reading.await(5, TimeUnit.SECONDS))

        // Spotify asked for while the music library is being read
        service.onStartCommand(scrapeIntent().putExtra("SpotifyRequired", true), 0, 2)
        // Releases the blocked query, which then returns its empty cursor.
        SlowMediaStore.answer.countDown()
        assertTrue(waitFor { scrapeMarks.contains("last_scraped_LocalMusicScraper") })
    }

    /** A media store whose first query (the music library's artists) waits for [answer]; it has no music. */
    class SlowMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Only the first query ever blocks. The reading latch starts at 1, so after its countDown
         * every later query returns at once. If answer is never released, the wait gives up after
         * five seconds and returns anyway.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            if (reading.count > 0) {
                reading.countDown()
                answer.await(5, TimeUnit.SECONDS)
            }
            // Holds the requested columns but no rows, so every query finds nothing.
            return MatrixCursor(projection)
        }
        /**
         * Writes are not expected here and are answered with no-op values.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Companion latches are shared by every instance and are never re-created, so they
             * stay counted down for the rest of the JVM.
             */
            val reading = CountDownLatch(1)
            val answer = CountDownLatch(1)
        }
    }
}
