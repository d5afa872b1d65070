/*
 * Drives FavoritesManagementRepositoryImpl against a DiscoveryMock server whose dispatcher records
 * every request and answers only the attractions path, with one canned attraction. Both Room
 * databases live in memory, and one favourite artist id is stored in shared preferences before
 * each test. The tests check four things: a fetch lists that artist and also stores it, a second
 * fetch with unchanged ids sends no new request, an added id brings a request for both ids, and
 * the name comparator's order. The discovery manager singleton is cleared by reflection before and
 * after each test, and the server and databases are closed in tearDown.
 */
package com.dranotix.mobile.android.library.ui.favorites.data

import androidx.room.Room
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AbstractSharedPreference
import com.dranotix.android.shared.preferences.FavoriteArtistIDs
import com.dranotix.android.shared.preferences.FavoriteSharedPreference
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.discoveryapi.DiscoveryMock
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.ui.favorites.data.remote.DiscoveryServiceImpl
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryFavoriteDatabase
import com.dranotix.mobile.android.library.ui.favorites.db.DiscoveryVenueEntity
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemNoDataUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndInternationalEventsItemWithDataUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityNameComparator
import com.dranotix.mobile.android.library.ui.favorites.db.StringListConverter
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.mobile.foryou.data.ForYouDatabase
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSourceImpl
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The favourites management list (FavoritesPagerViewModel / FavoritesManagementFragment read it
 * through this repository): the favourite artist ids kept on the device, their details from the
 * Discovery API (MockWebServer), stored in the favourites database (in memory here).
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesManagementRepositoryImplTest {

    private val app = RuntimeEnvironment.getApplication()
    private val discovery = DiscoveryMock()
    /**
     * Copy-on-write list, because the dispatcher appends from the server's threads while the test
     * reads from its own.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    private lateinit var favoritesDb: DiscoveryFavoriteDatabase
    private lateinit var forYouDb: ForYouDatabase
    private lateinit var repository: FavoritesManagementRepositoryImpl

    @Before
    fun setUp() {
        SharedToolkit.init(app, AndroidResources(), TmCategoryResource())
        // The discovery manager keeps its instance in a static field, and clearing it keeps an
        // instance from another test from being reused here.
        resetDiscoveryManager()
        discovery.start()
        discovery.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // Any other path gets a 404, but the request has already been recorded, so the
                // request counts below include it.
                if (request.requestUrl!!.encodedPath != "/discovery/v2/attractions.json") return MockResponse().setResponseCode(404)
                return MockResponse().setHeader("Content-Type", "application/json").setBody(ATTRACTIONS)
            }
        }
        // The converter is handed over as an instance, which Room needs for converters supplied
        // that way.
        favoritesDb = Room.inMemoryDatabaseBuilder(app, DiscoveryFavoriteDatabase::class.java)
            .addTypeConverter(StringListConverter()).build()
        forYouDb = Room.inMemoryDatabaseBuilder(app, ForYouDatabase::class.java).build()
        repository = FavoritesManagementRepositoryImpl(
            app,
            DeleteUserFavoriteUseCase(UserFavoriteLocalDataSourceImpl(forYouDb.getForYouFavoritesDao())),
            DiscoveryServiceImpl(),
            FavoriteSharedPreference(app),
            favoritesDb.discoveryAttractionDao(),
            favoritesDb.discoveryVenueDao(),
            Dispatchers.IO
        )
        // The stored key is the artist id that the request's id parameter must carry. Its value is
        // not read by any assertion here.
        AbstractSharedPreference.insertFavoriteIDs(app, JSONObject("""{"K8vZ917Gku7":"fav-1"}"""), FavoriteArtistIDs.getPreferenceName())
    }

    @After
    fun tearDown() {
        favoritesDb.close()
        forYouDb.close()
        discovery.stop()
        // Cleared again so the next test starts without this test's manager instance.
        resetDiscoveryManager()
    }

    private fun resetDiscoveryManager() =
        TMDiscoveryManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    @Test
    fun job24ManageFavouritesListsTheFavouriteArtists() = runBlocking {
        val artists = repository.fetchArtistFavorites(TMMarketDomain.US)

        assertEquals(listOf("The Band"), artists.map { it.name })
        // getAllAttractions reads the database, so the same name here shows the fetch also stored
        // the artist.
        assertEquals(listOf("The Band"), repository.getAllAttractions().first().map { it.name })
        val url = requests.single().requestUrl!!
        assertEquals("K8vZ917Gku7", url.queryParameter("id"))
        // With one stored id, the request asks for a page of size 1.
        assertEquals("1", url.queryParameter("size"))
    }

    @Test
    fun unchangedFavouritesAreServedFromTheCache() = runBlocking {
        repository.fetchArtistFavorites(TMMarketDomain.US)
        repository.fetchArtistFavorites(TMMarketDomain.US)

        // A single request for two calls means the second call was answered without the server
        // while the ids stayed the same.
        assertEquals(1, requests.size)
    }

    @Test
    fun aNewFavouriteReloadsTheList() = runBlocking {
        repository.fetchArtistFavorites(TMMarketDomain.US)
        // Adding a second id changes the stored set, and the next fetch has to notice that change.
        AbstractSharedPreference.insertFavoriteIDs(app, JSONObject("""{"K8vZ9171ob7":"fav-2"}"""), FavoriteArtistIDs.getPreferenceName())

        repository.fetchArtistFavorites(TMMarketDomain.US)

        assertEquals(2, requests.size)
        // The second request carries both ids joined by commas. Comparing them as sets leaves
        // their order free.
        assertEquals(setOf("K8vZ917Gku7", "K8vZ9171ob7"), requests[1].requestUrl!!.queryParameter("id")!!.split(',').toSet())
    }

    @Test
    fun theNameOrderTakesAFavouriteWithEventsOnlyInOtherCountries() {
        // Builds a US venue entity with the given name in several of its fields, so the two items
        // differ only by name and kind.
        fun venue(name: String) =
            DiscoveryVenueEntity(name, name, null, "venue", name, true, null, null, null, null, "US", null, null, "")
        val abroad = FavoriteEntityAndInternationalEventsItemWithDataUi(venue("Arena"), 2)
        val none = FavoriteEntityAndEventsItemNoDataUi(venue("Bowl"))

        // Arena sorts before Bowl by name even though it is the international-events kind, so the
        // comparator does not push that kind behind the no-data kind.
        assertEquals(listOf(abroad, none), listOf(none, abroad).sortedWith(FavoriteEntityNameComparator()))
    }

    companion object {
        /**
         * One attraction whose id matches the stored favourite, with upcoming event counts for the
         * US and in total. The page block reports a single result.
         */
        const val ATTRACTIONS = """{"_embedded":{"attractions":[
            {"id":"K8vZ917Gku7","name":"The Band","type":"attraction","url":"https://www.dranotix.example/the-band-tickets/artist/735647",
             "upcomingEvents":{"US":4,"_total":6}}
            ]},"page":{"size":1,"totalElements":1,"totalPages":1,"number":0}}"""
    }
}
