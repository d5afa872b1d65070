package com.dranotix.mobile.android.library.ui.activity

import android.app.SearchManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranotix.android.shared.initSharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.voltron.idleMainUntil
import com.obrenor.app.model.LatLon
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 13 from its screen: a search intent opens DiscoverSearchActivity, whose results fragment
 * runs the light event search (US market: the Voltron unit that the Application registers) and
 * lists what the stand-in server answers (the light search of stubs/server/services/tap.py over the
 * events of data/discovery).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class DiscoverSearchActivityTest {

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Before
    fun marketNearNewYork() {
        val app = RuntimeEnvironment.getApplication()
        // what is read through the toolkit must be this test's (an earlier test's market stays in its own)
        initSharedToolkit(app)
        UserPreference.setGlobalCountry(app, "US")
        MarketLocationManager.setMarketLocation(app, LatLon(40.75, -73.99))
        MarketLocationManager.setCurrentLocationName(app, "New York, NY")
    }

    private fun search(query: String) = Intent(Intent.ACTION_SEARCH)
        .setClass(RuntimeEnvironment.getApplication(), DiscoverSearchActivity::class.java)
        .putExtra(SearchManager.QUERY, query)

    /** The light event searches that the stand-in server has answered so far. */
    private fun lightSearches() = StandIn.requested.count { it == "api.service.example/tap/v2/events/light" }

    @Test
    fun searchEventsByKeyword() {
        val activity = Robolectric.buildActivity(DiscoverSearchActivity::class.java, search("laugh")).setup().get()

        idleMainUntil { "The Laugh Cartel" in texts(activity.window.decorView) }
        // the nearby search, then (all of its matches in hand) the search outside the area
        assertEquals(2, lightSearches())
        val shown = texts(activity.window.decorView)
        assertEquals(true, "Events near New York, NY" in shown)
        assertEquals(true, "Brooklyn Garden Theatre" in shown)
        // the outside-area answer repeats the nearby event: it is dropped, not listed twice
        assertEquals(1, shown.count { it == "The Laugh Cartel" })
    }

    @Test
    fun aSecondSearchListsOnlyItsOwnEvents() {
        val controller = Robolectric.buildActivity(DiscoverSearchActivity::class.java, search("laugh")).setup()
        val activity = controller.get()
        idleMainUntil { "The Laugh Cartel" in texts(activity.window.decorView) }
        val asked = lightSearches()
        controller.newIntent(search("stardust"))

        idleMainUntil { lightSearches() == asked + 2 && "Stardust The Musical" in texts(activity.window.decorView) }
        assertEquals(false, "The Laugh Cartel" in texts(activity.window.decorView))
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
