package com.dranotix.mobile.android.library.discover.mvp.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.util.TaplyticsUtil
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.activity.MainActivity
import com.dranotix.mobile.android.library.ui.adapter.RedesignEventsAdapter
import com.dranotix.mobile.android.library.ui.views.ContentStateView
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.idleMainUntil
import com.google.android.material.tabs.TabLayout
import com.obrenor.app.model.Event
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The old discover tab pager in the launcher (a later start: no splash): its tabs in the order of
 * the remote setting, and job 17's This Week tab, whose recommendations come from the
 * recommendation host (reached through the JVM's proxy, TunnelServer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class DiscoverViewPagerImplTest {

    /**
     * Each test instance has its own server, started in setUp and shut down in tearDown.
     */
    private val server = TunnelServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The preferences are committed before the activity is built, because the pager reads the tab
     * order and the nearby flag when it sets up its tabs.
     */
    private fun open(tabOrder: String, nearbyDisabled: Boolean = false): DiscoverViewPagerImpl {
        AppPreference.getSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(TaplyticsUtil.DISCOVER_TAB_ORDER, tabOrder)
            .putBoolean("DISABLE_NEARBY", nearbyDisabled)
            .commit()
        // setup(Bundle) creates the activity from saved state rather than as a first start.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup(Bundle()).get()
        val pager = DiscoverViewPagerImpl()
        // commitNow attaches the pager straight away, so its view exists before the looper is
        // idled.
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, pager).commitNow()
        ShadowLooper.idleMainLooper()
        return pager
    }

    /**
     * Reads the tab titles in tab order.
     */
    private fun titles(pager: DiscoverViewPagerImpl): List<String> {
        val tabs = pager.requireView().findViewById<TabLayout>(R.id.tab_layout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * Collects text from shown TextViews only, so hidden views do not match.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    @Test
    fun thisWeekListsTheArtistsRecommendedForTheComingWeek() {
        server.enqueueJson(RECOMMENDATIONS)

        val pager = open("URSA_THISWEEK")

        // Seeing the artist's name shows the recommendations answer was parsed and bound. Only
        // then is the request taken.
        idleMainUntil { "Muse" in texts(pager.requireView()) }
        val request = server.take()
        // The Host header shows the request was addressed to the recommendation host, even though
        // it reached the local server through the proxy.
        assertEquals("recommendations.service.example", request.getHeader("Host"))
        val url = request.requestUrl!!
        assertEquals("/recommendations/artists", url.encodedPath)
        // Only the presence of the date range is checked, because its values depend on the current
        // date.
        assertNotNull(url.queryParameter("startDate"))
        assertNotNull(url.queryParameter("endDate"))
    }

    @Test
    fun theTabsComeInTheOrderOfTheSettingWithoutNearbyWhenItIsDisabled() {
        // the pager builds the first two pages: the recommendation tabs (their requests go unanswered)
        val order = "URSA_THISWEEK,URSA_FORYOU,NEARBY,UPCOMING"

        // The titles follow the comma-separated order. With nearby disabled, the NEARBY entry is
        // dropped and the other three keep their order.
        assertEquals(listOf("This Week", "For You", "Nearby", "Upcoming"), titles(open(order)))
        assertEquals(listOf("This Week", "For You", "Upcoming"), titles(open(order, nearbyDisabled = true)))
    }

    @Test
    fun theBottomBarShowsOnTheUpcomingPageWhenNearbyIsLeftOut() {
        val pager = open("NEARBY,UPCOMING", nearbyDisabled = true)
        // One more second of main looper time lets the pager settle on its first page before the
        // bar is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // With nearby left out of NEARBY,UPCOMING, Upcoming is the only tab, and the bar must be
        // visible there.
        assertEquals(View.VISIBLE, pager.requireView().findViewById<View>(R.id.bottom_bar).visibility)
    }

    @Test
    fun theUpcomingTabAppendsTheNextPageToTheEventsListed() {
        // Builds a page body of count events numbered from the given start, each page reporting 25
        // matches. For example, page(0, 20) gives TAP0 to TAP19 and page(20, 5) gives TAP20 to
        // TAP24.
        fun page(from: Int, count: Int) = (from until from + count).joinToString(",", """{"matchCount":25,"events":[""", "]}") {
            """{"id":"TAP$it","name":"Show $it","startDate":"2027-05-01T23:00:00Z","dateFormat":"DATE_TIME"}"""
        }
        server.enqueueJson(page(0, 20))
        // The upcoming list lives in the single upcoming child fragment of the pager.
        val upcoming = open("UPCOMING").childFragmentManager.fragments.filterIsInstance<DiscoverUpcomingEventViewImpl>().single()
        val list = (upcoming.requireView().findViewById<View>(R.id.content_view) as ContentStateView).recyclerView
        // The first page must be bound as 20 rows before the next page is asked for.
        idleMainUntil { list.adapter!!.itemCount == 20 }

        // The next page is requested from the presenter directly rather than by scrolling the
        // list.
        server.enqueueJson(page(20, 5))
        (upcoming.presenter as com.dranotix.mobile.android.library.discover.mvp.presenter.DiscoverEventPresenter).fetchNextPage()

        // Waits for a second request and a changed count. Twenty rows plus five must give 25,
        // which shows the new page was appended rather than swapped in.
        idleMainUntil { server.requests.size >= 2 && list.adapter!!.itemCount != 20 }
        assertEquals(25, list.adapter!!.itemCount)
    }

    @Test
    fun theEventsAdapterReportsAnAppendedPageAsInsertedAtTheEnd() {
        // The adapter is built on its own, given two events, then given one more.
        val adapter = RedesignEventsAdapter(RuntimeEnvironment.getApplication())
        adapter.setEvents(listOf(Event("E1", "One"), Event("E2", "Two")))
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })

        adapter.addEvents(listOf(Event("E3", "Three")))

        // The added event must be reported as one item inserted at position 2, right after the two
        // existing ones, rather than as a general data change.
        assertEquals(listOf(2 to 1), inserted)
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

        /**
         * One artist with one event. The artist's name is what the This Week test waits for.
         */
        val RECOMMENDATIONS = """
            {"status":"OK","userId":"u1","marketId":27,"artists":[{"artistId":"K8v1","artistName":"Muse",
              "artistImageUrl":"","eventList":[{"eventId":"E1","eventName":"Muse Live","eventUtc":1893456000000}]}]}
        """.trimIndent()
    }
}
