/*
 * Drives ArtistDetailActivity and the screens around it under the full Application, and tells
 * which artist page opened by reading the URL the discovery web view last loaded. Each test builds
 * its screen from an intent, then spins the main looper with idleMainUntil until the asynchronous
 * load or fragment setup becomes visible, since none of it is done when setup() returns. The
 * before-each hook resets the shared toolkit and the stored market, and the companion's class
 * hooks prepare the application and start StandIn once before any test and stop it after all of
 * them.
 */
package com.dranotix.mobile.android.library.activity

import com.dranotix.android.shared.initSharedToolkit
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.utils.toDomainQueryString
import com.dranotix.mobile.android.ShadowPlayServices
import com.dranotix.mobile.android.StandIn
import com.dranotix.mobile.android.StartDriver
import com.dranotix.mobile.android.TicketmasterApp
import com.dranotix.mobile.android.library.AndroidLibToolkit
import com.dranotix.mobile.android.library.iccp.discovery.ICCPFavoriteViewModel
import com.dranotix.mobile.android.library.ui.activity.ArtistVenueInfoActivity
import com.dranotix.mobile.android.library.ui.common.ResourceIds
import com.dranotix.mobile.android.library.ui.fragment.ArtistDetailTabFragment
import com.dranotix.mobile.android.library.ui.fragment.VenueTabFragment
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMDiscoveryWebView
import com.dranotix.voltron.idleMainUntil
import com.obrenor.app.DataCallback
import com.obrenor.app.Progress
import com.obrenor.app.model.Artist
import com.obrenor.app.ws.ArtistFetcher
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Job 15, the artist page: ArtistDetailActivity (opened with an artist id, as the favourites,
 * inbox and links open it) shows the discovery site's page of that artist in its web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TicketmasterApp::class, shadows = [ShadowPlayServices::class])
class ArtistDetailActivityTest {

    /**
     * Runs before each test so every page is built for the us market; theArtistGivenIsThePageShown
     * derives its expected host from TMMarketDomain.US, so a different stored country would change
     * the host and fail it.
     */
    @Before
    fun usMarket() {
        initSharedToolkit(RuntimeEnvironment.getApplication())
        UserPreference.setGlobalCountry(RuntimeEnvironment.getApplication(), "us")
    }

    /**
     * Takes the activity through create, start and resume, then polls the web view's last loaded
     * URL, because the load happens after setup. The safe call keeps polling while the view is not
     * yet inflated, and the result comes back parsed so tests can compare host and path
     * separately, ignoring the query.
     */
    private fun pageOf(intent: Intent): Uri {
        val activity = Robolectric.buildActivity(ArtistDetailActivity::class.java, intent).setup().get()
        var loaded: String? = null
        idleMainUntil {
            loaded = activity.findViewById<TMDiscoveryWebView>(R.id.discovery_web_view)
                ?.let { shadowOf(it).lastLoadedUrl }
            loaded != null
        }
        return Uri.parse(loaded)
    }

    private fun intent() = Intent(RuntimeEnvironment.getApplication(), ArtistDetailActivity::class.java)

    @Test
    fun theArtistGivenIsThePageShown() {
        // The id from the ARTIST_ID extra becomes the last path segment, so "K8vZ9171oZ7" is
        // expected as "/artist/K8vZ9171oZ7" on the www host of the US domain.
        val page = pageOf(intent().putExtra("ARTIST_ID", "K8vZ9171oZ7"))

        assertEquals("www." + TMMarketDomain.US.toDomainQueryString(), page.host)
        assertEquals("/artist/K8vZ9171oZ7", page.path)
    }

    @Test
    fun theArtistIsReadFromTheExtraOrTheLink() {
        // an id with a prefix keeps what follows its first "/"
        assertEquals("/artist/K8vZ9171oZ7", pageOf(intent().putExtra("ARTIST_ID", "a/K8vZ9171oZ7")).path)
        // the m-dot links: an artist or a performer, the id sanitized
        assertEquals("/artist/735647", pageOf(intent().setData(Uri.parse("https://m.dranotix.com/app/artist/735647"))).path)
        assertEquals("/artist/735647", pageOf(intent().setData(Uri.parse("https://m.dranotix.com/app/performer/735647"))).path)
        // a link of any other form names no artist: the discovery home
        assertEquals("/", pageOf(intent().setData(Uri.parse("https://m.dranotix.com/app/venue/82780"))).path)
    }

    /**
     * Checks both artist screens in turn, since each is rebuilt from its own intent and saved
     * state.
     */
    @Test
    fun aRecreatedArtistPageShowsItsArtistAgain() {
        // a rotation: each artist screen is made again from its intent and saved state
        for (screen in listOf<Class<out AbstractDetailActivity>>(ArtistDetailActivity::class.java, ArtistDetailNoDeeplinkActivity::class.java)) {
            val controller = Robolectric.buildActivity(screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ARTIST_ID", "K8vZ9171oZ7")).setup()
            // Recreating only after the first fragment is attached means the saved state holds a
            // fragment, which the recreated screen then restores.
            idleMainUntil { controller.get().supportFragmentManager.fragments.isNotEmpty() }
            val activity = controller.recreate().get()
            var pages: List<String?> = emptyList()
            idleMainUntil {
                // A fragment whose view is not yet created maps to null, which keeps the loop
                // going. The loop also waits until no fragment is being removed, so a restored
                // fragment and a newly added one would both be counted; that yields two entries
                // and fails the single-path assertion below.
                pages = activity.supportFragmentManager.fragments.map { it.view?.findViewById<TMDiscoveryWebView>(R.id.discovery_web_view)?.let { view -> shadowOf(view).lastLoadedUrl } }
                pages.isNotEmpty() && pages.all { it != null } && activity.supportFragmentManager.fragments.none { it.isRemoving }
            }
            assertEquals(listOf("/artist/K8vZ9171oZ7"), pages.map { Uri.parse(it).path })
        }
    }

    @Test
    fun theIccpArtistPageNamesItsArtist() {
        // The view model is built directly, with no activity around it.
        val model = ICCPFavoriteViewModel()

        // Only the id is passed, with an empty URI and 0, and no name. The expected title
        // therefore has to come from an asynchronous lookup of that id, which the loop below waits
        // for.
        model.discoveryListener.onArtistLoaded("KaPL01", Uri.EMPTY, 0)

        idleMainUntil { model.actionBar.value?.title == "The Paper Lanterns" }
    }

    @Test
    fun theEventInfoTabsShowTheArtistAndTheVenue() {
        // One attraction and one venue, so the info screen has exactly one artist tab and one
        // venue tab to build.
        val event = DiscoveryEvent(attractions = listOf(DiscoveryAttraction(name = "The Paper Lanterns")), venues = listOf(DiscoveryVenue(name = "Harbor Arena", countryCode = "US")))
        val intent = Intent(RuntimeEnvironment.getApplication(), ArtistVenueInfoActivity::class.java)
            .putExtra("EVENT_TITLE", "Night Lights").putExtra("DISCOVERY_DATA_PARCELABLE", event)

        val activity = Robolectric.buildActivity(ArtistVenueInfoActivity::class.java, intent).setup().get()

        // The list follows the order in which the fragments were added, so the artist tab must
        // come before the venue tab.
        assertEquals(listOf(ArtistDetailTabFragment::class.java, VenueTabFragment::class.java), activity.supportFragmentManager.fragments.map { it.javaClass })
    }

    @Test
    fun aFavouriteThatFailsAfterTheEventInfoIsLeftIsDropped() {
        val event = DiscoveryEvent(attractions = listOf(DiscoveryAttraction(name = "The Paper Lanterns")), venues = listOf(DiscoveryVenue(name = "Harbor Arena", countryCode = "US")))
        val intent = Intent(RuntimeEnvironment.getApplication(), ArtistVenueInfoActivity::class.java)
            .putExtra("EVENT_TITLE", "Night Lights").putExtra("DISCOVERY_DATA_PARCELABLE", event)
        val controller = Robolectric.buildActivity(ArtistVenueInfoActivity::class.java, intent).setup()
        // The static instance field is read with a null receiver, and kept holds the original so
        // the finally block can put it back; without that, later tests in the same JVM would get
        // the unconfigured toolkit.
        val toolkit = AndroidLibToolkit::class.java.getDeclaredField("instance").apply { isAccessible = true }
        val kept = toolkit.get(null)
        // a library toolkit whose data manager is not set up: the favourite request fails
        toolkit.set(null, AndroidLibToolkit::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance())
        try {
            // The tap starts a favourite request that is bound to fail with this toolkit.
            controller.get().findViewById<View>(ResourceIds.ActionBarIds.favoriteButton).performClick()
            // the user leaves before the failure is answered; a later request's end follows it
            controller.pause().stop().destroy()
            // A second request is a marker. Its onFinish is expected to come after the earlier
            // failure has been delivered to the destroyed screen, so the test passes only if that
            // delivery throws nothing.
            val answered = AtomicBoolean()
            ArtistFetcher.removeFavorite(Artist(), object : DataCallback<Any> {
                override fun onSuccess(result: Any?) {}
                override fun onFailure(throwable: Throwable?) {}
                override fun onProgress(progress: Progress?) {}
                override fun onFinish() = answered.set(true)
            })
            idleMainUntil { answered.get() }
        } finally {
            toolkit.set(null, kept)
        }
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
