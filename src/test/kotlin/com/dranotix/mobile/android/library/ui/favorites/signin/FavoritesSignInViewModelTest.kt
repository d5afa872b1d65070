/*
 * Gives FavoritesSignInViewModel a list of discovery entities and reads its result only once the
 * state is Success. The DiscoveryMock dispatcher answers the events path by query parameter: a
 * dated event for one attraction id, an event with date and time to be announced for one venue id,
 * and an empty result for anything else. The tests check that each entity becomes one item, in
 * input order. An entity gets the with-data kind when a dated event comes back, and the no-data
 * kind otherwise, including when its event has neither date nor time.
 */
package com.dranotix.mobile.android.library.ui.favorites.signin

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.discoveryapi.DiscoveryMock
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemNoDataUi
import com.dranotix.mobile.android.library.ui.favorites.details.FavoriteEntityAndEventsItemWithDataUi
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.voltron.idleMainUntil
import io.mockk.mockk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The "sign in to save favourites" screen's list: each favourite picked before signing in, with
 * its next event from the Discovery API (MockWebServer).
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesSignInViewModelTest {

    private val discovery = DiscoveryMock()
    /**
     * A relaxed mock, so analytics calls return defaults and are never checked.
     */
    private val viewModel = FavoritesSignInViewModel(mockk<AnalyticRepository>(relaxed = true))

    @Before
    fun setUp() {
        SharedToolkit.init(RuntimeEnvironment.getApplication(), AndroidResources(), TmCategoryResource())
        resetDiscoveryManager()
        discovery.start()
        discovery.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // Only the events path is served, and every other path gets a 404.
                if (url.encodedPath != "/discovery/v2/events.json") return MockResponse().setResponseCode(404)
                val body = when {
                    // The attractionId match is tried first, then venueId, and anything else gets
                    // EMPTY.
                    url.queryParameter("attractionId") == "K8vZ917Gku7" -> EVENTS
                    url.queryParameter("venueId") == "KovZpZA7AAEA" -> UNDATED
                    else -> EMPTY
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
    }

    @After
    fun tearDown() {
        discovery.stop()
        resetDiscoveryManager()
    }

    private fun resetDiscoveryManager() =
        TMDiscoveryManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /**
     * Takes the common entity type, so attractions and venues can be mixed in one call.
     */
    private fun fetch(vararg entities: com.dranotix.discoveryapi.models.DiscoveryAbstractEntity): List<Any> {
        viewModel.fetchEventsWithEntities(entities.toList())
        // The fetch completes asynchronously, so the state is waited on with idleMainUntil, and
        // the cast below relies on it being Success.
        idleMainUntil { viewModel.resultUiState.value is FavoritesSignInUiState.Success }
        return (viewModel.resultUiState.value as FavoritesSignInUiState.Success).items
    }

    @Test
    fun job26SignInScreenListsEachFavouriteWithItsNextEvent() {
        val items = fetch(
            DiscoveryAttraction(discoveryID = "K8vZ917Gku7", name = "The Band"),
            DiscoveryVenue(discoveryID = "KovZ0000", name = "Quiet Hall")
        )

        val band = items[0] as FavoriteEntityAndEventsItemWithDataUi
        assertEquals("The Band", band.discoveryFavoriteEntity.name)
        assertEquals("The Band Live", band.activeDiscoveryEvent.name)
        val hall = items[1] as FavoriteEntityAndEventsItemNoDataUi
        assertEquals("Quiet Hall", hall.discoveryFavoriteEntity.name)
    }

    @Test
    fun eventsWithoutDateOrTimeGiveTheNoDataItem() {
        // This id gets UNDATED, which returns an event, yet one with dateTBA and timeTBA and no
        // local date or time still gives the no-data item.
        val items = fetch(DiscoveryVenue(discoveryID = "KovZpZA7AAEA", name = "The Band Hall"))

        assertEquals(FavoriteEntityAndEventsItemNoDataUi::class, items.single()::class)
    }

    companion object {
        /**
         * A dated event with a local date, a local time, a UTC dateTime and a time zone, which is
         * the case that yields the with-data item.
         */
        const val EVENTS = """{"_embedded":{"events":[
            {"id":"vvG1","name":"The Band Live","type":"event","url":"https://www.dranotix.example/the-band/event/0B005E8B",
             "dates":{"start":{"localDate":"2030-06-01","localTime":"19:30:00","dateTime":"2030-06-02T02:30:00Z"},
                      "timezone":"America/Los_Angeles","status":{"code":"onsale"}}}
            ]},"page":{"size":20,"totalElements":1,"totalPages":1,"number":0}}"""
        const val UNDATED = """{"_embedded":{"events":[
            {"id":"vvG2","name":"Date to be announced","type":"event","url":"https://www.dranotix.example/tba/event/0B005E8C",
             "dates":{"start":{"dateTBA":true,"timeTBA":true},"status":{"code":"onsale"}}}
            ]},"page":{"size":20,"totalElements":1,"totalPages":1,"number":0}}"""
        /**
         * A page block with zero elements and no embedded events.
         */
        const val EMPTY = """{"page":{"size":20,"totalElements":0,"totalPages":0,"number":0}}"""
    }
}
