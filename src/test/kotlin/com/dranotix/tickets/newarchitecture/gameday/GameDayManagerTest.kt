/*
 * Checks GameDayManager's decision to offer the game day page and which page it opens. The manager
 * combines two inputs: the client configuration, set through configure or setApigeeGameDay, and
 * the X-GameDay headers of API answers passed to retrieveGameDayFromHeaders. The tests expect the
 * page to be offered only when both inputs turn it on, a page URL is known and an event starts
 * within a day. A header URL replaces the configured one. The first test follows the offer through
 * the dialog's yes button to the browser intent it starts.
 */
package com.dranotix.tickets.newarchitecture.gameday

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.Analytics
import com.dranotix.authenticationsdk.Base
import com.dranotix.authenticationsdk.FanEducation
import com.dranotix.authenticationsdk.GameDay
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.presencesdk.customui.GameDayDialogFragment
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ConfigurationAbstractFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class GameDayManagerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var manager: GameDayManager

    @Before
    fun setUp() {
        TicketsSDKSingleton.init(app)
        manager = GameDayManager.getInstance()
        // getInstance returns one shared manager, so it is cleared to keep the headers and
        // configuration of earlier tests out.
        manager.clear()
    }

    /** The client configuration handed to the SDK's older singletons, as the client's build does. */
    private fun configure(gameDay: GameDay) {
        val config = TMApigeeConfig(
            base = Base(LoginFlow.ModernAccounts),
            analytics = Analytics(),
            fanEducation = FanEducation(),
            gameday = gameDay,
        )
        ConfigurationAbstractFactory.OldConfigurationFactory().createConfigurationFactory()
            .getConfigurator(app)
            .setConfiguration(ApigeeSetter.ApigeeConfigurationData(config, "Team", "api-key"))
    }

    private fun eventIn(millis: Long): TmxEventListModel.EventInfo {
        // Formats the current time plus the offset as a UTC timestamp in the event date's pattern;
        // an offset of HOUR gives a start one hour ahead.
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() + millis))
        // Only the UTC start is set, so the event's timing is the only thing these tests vary.
        return TmxEventListModel.EventInfo.fromTmEvent(
            TmxEventListResponseBody.TmEvent(mEventDate = TmxEventListResponseBody.EventDate(mDateTimeUtc = start))
        )
    }

    @Test
    fun gameDay() {
        configure(GameDay(enabled = true, redirectUrl = "https://gameday.example/venue"))
        manager.retrieveGameDayFromHeaders(mapOf("X-GameDay-Enabled" to "true"))
        assertTrue(manager.shouldShowGameDay(listOf(eventIn(HOUR))))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val browser = ComponentName("browser.example", "browser.example.Browser")
        // Registers an activity with an https VIEW filter in the shadow package manager, which
        // gives the game day link a handler to resolve to.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            browser,
            IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            }
        )

        val dialog = GameDayDialogFragment.showGameDayDialog(null, activity)
        // Runs the pending show transaction now, so the dialog exists before its yes button is
        // looked up.
        activity.supportFragmentManager.executePendingTransactions()
        dialog.dialog!!.findViewById<android.view.View>(
            com.dranotix.presencesdk.R.id.presence_sdk_game_day_dialog_button_yes
        ).performClick()
        // Lets the work posted by the click run before the started activity is read.
        ShadowLooper.idleMainLooper()

        val opened = shadowOf(activity).nextStartedActivity
        // The opened page is the configured redirect URL, because no header gave a URL.
        assertEquals("https://gameday.example/venue", opened.dataString)
    }

    @Test
    fun headerPageWinsOverTheConfiguredPage() {
        configure(GameDay(enabled = true, redirectUrl = "https://gameday.example/config"))
        manager.retrieveGameDayFromHeaders(mapOf("X-GameDay-URL" to "https://gameday.example/header"))

        assertEquals("https://gameday.example/header", manager.getGameDayUrl())
    }

    @Test
    fun aLaterAnswerWithoutTheHeadersKeepsTheEarlierValues() {
        manager.setApigeeGameDay(true, "https://gameday.example/config")
        // Uppercase TRUE counts as enabled.
        manager.retrieveGameDayFromHeaders(mapOf("X-GameDay-Enabled" to "TRUE"))
        // An answer without GameDay headers leaves the earlier header value in place, so the page
        // is still offered.
        manager.retrieveGameDayFromHeaders(emptyMap())

        assertTrue(manager.shouldShowGameDay(listOf(eventIn(HOUR))))
    }

    @Test
    fun gameDayIsOffUnlessTheServerTurnsItOnToo() {
        configure(GameDay(enabled = true, redirectUrl = "https://gameday.example/venue"))

        // Configuration alone is not enough, because no header has enabled game day.
        assertFalse(manager.shouldShowGameDay(listOf(eventIn(HOUR))))
    }

    @Test
    fun gameDayIsOffWhenNoEventStartsWithinADay() {
        manager.setApigeeGameDay(true, "https://gameday.example/venue")
        manager.retrieveGameDayFromHeaders(mapOf("X-GameDay-Enabled" to "true"))

        // 2 * DAY puts the start 172,800,000 ms ahead, outside the one-day window.
        assertFalse(manager.shouldShowGameDay(listOf(eventIn(2 * DAY))))
    }

    @Test
    fun gameDayIsOffWithoutAPage() {
        // With no redirect URL configured and none from a header there is no page, so game day
        // stays off even though the header enables it.
        configure(GameDay(enabled = true, redirectUrl = null))
        manager.retrieveGameDayFromHeaders(mapOf("X-GameDay-Enabled" to "true"))

        assertFalse(manager.shouldShowGameDay(listOf(eventIn(HOUR))))
    }

    private companion object {
        /**
         * HOUR is 60 * 60 * 1000 ms and DAY is 24 * HOUR, matching the millisecond offset that
         * eventIn adds to the current time.
         */
        const val HOUR = 3_600_000L
        const val DAY = 86_400_000L
    }
}
