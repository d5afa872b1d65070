/*
 * Builds the For You view model by hand from real data sources, mappers and use cases over an
 * in-memory Room database. Favourites are served by a GraphQL server reached through the tunnel,
 * and artists and events by a path dispatcher on the Discovery mock. Each test queues the
 * favourites answer, calls onLoad and waits for the model state to reach Complete, then checks the
 * requests sent and the lists the view model publishes. The mocked authentication manager decides
 * whether the member is signed in, and the discovery manager's static instance is cleared before
 * and after each test so no test inherits one.
 */
package com.dranotix.mobile.foryou.ui

import androidx.room.Room
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.ForYouDataState
import com.dranotix.discoveryapi.DiscoveryMock
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.mobile.foryou.data.ForYouDatabase
import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSourceImpl
import com.dranotix.mobile.foryou.data.attraction.mapper.ForYouAttractionMapper
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSourceImpl
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSourceImpl
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSourceImpl
import com.dranotix.mobile.foryou.data.image.mapper.ForYouImageFilter
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSourceImpl
import com.dranotix.mobile.foryou.data.userfavorite.mapper.ForYouFavoriteMapper
import com.dranotix.mobile.foryou.data.userfavorite.remote.UserFavoriteRemoteDataSourceImpl
import com.dranotix.mobile.foryou.usecase.DeleteForYouUseCase
import com.dranotix.mobile.foryou.usecase.DownloadForYouUseCase
import com.dranotix.mobile.foryou.usecase.attraction.AttractionIdMapper
import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractionForYouUseCase
import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractions
import com.dranotix.mobile.foryou.usecase.attraction.GetFavoriteAttractionsUseCase
import com.dranotix.mobile.foryou.usecase.attraction.GetSimilarAttractionsUseCase
import com.dranotix.mobile.foryou.usecase.attraction.SimilarAttractions
import com.dranotix.mobile.foryou.usecase.attraction.UpdateAttractionForYouUseCase
import com.dranotix.mobile.foryou.usecase.event.EventIdMapper
import com.dranotix.mobile.foryou.usecase.event.EventUpcomingSales
import com.dranotix.mobile.foryou.usecase.event.EventsFromFavoriteAndSimilarAttractions
import com.dranotix.mobile.foryou.usecase.event.GetEventListWithSalesUseCase
import com.dranotix.mobile.foryou.usecase.event.GetEventsFromFavoriteAndSimilarAttractionsUseCase
import com.dranotix.mobile.foryou.usecase.event.GetUpcomingEventListByPopularSubGenreUseCase
import com.dranotix.mobile.foryou.usecase.event.GetUserFavoriteEventsUseCase
import com.dranotix.mobile.foryou.usecase.event.UpcomingEventsByPopularSubGenre
import com.dranotix.mobile.foryou.usecase.event.UserFavoriteEvents
import com.dranotix.mobile.foryou.usecase.userfavorite.GetUserFavoriteListUseCase
import com.dranotix.mobile.foryou.usecase.userfavorite.UserFavorites
import com.dranotix.mobile.foryou.util.ForYouLayoutText
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.voltron.GraphQLClient
import com.dranotix.voltron.Identity
import com.dranotix.voltron.Market
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.idleMainUntil
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import io.mockk.every
import io.mockk.mockk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The For You tab's load: the member's favourites from the GraphQL unit (stand-in server behind
 * the tunnel), their artists and events from the Discovery API (MockWebServer), kept in the For You
 * database (in memory here) and read back into the screen's lists. The session check is the
 * authentication manager's, answered here as signed in.
 */
@RunWith(RobolectricTestRunner::class)
class ForYouViewModelTest {

    /**
     * enqueueJson queues one answer for each expected GraphQL call, and take and takeNone then
     * read what arrived.
     */
    private val graphQL = TunnelServer()
    private val discovery = DiscoveryMock()
    /**
     * The dispatcher adds to this list from the mock server's thread while the test reads it on
     * its own thread, hence a copy-on-write list.
     */
    private val discoveryRequests = CopyOnWriteArrayList<RecordedRequest>()
    private lateinit var database: ForYouDatabase
    private lateinit var viewModel: ForYouViewModel
    /**
     * Relaxed, so calls that are not stubbed return defaults. setUp stubs isLoggedIntoHost to
     * true, and the signed-out tests stub it to false again before calling onLoad.
     */
    private val authManager = mockk<TMAuthenticationManager>(relaxed = true)
    /**
     * A new bus for each test instead of the default instance, so events posted by the view model
     * reach no subscribers outside this test.
     */
    private val eventBus = EventBus()
    /** The Discovery API's answer to the favourite artists' details. */
    private var attractions = ATTRACTIONS

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        SharedToolkit.init(app, AndroidResources(), TmCategoryResource())
        // The check skips initialisation when an earlier test in the same process has already done
        // it.
        if (!TicketsSDKSingleton.isSdkInitialized()) TicketsSDKSingleton.init(app)
        // Clears the discovery manager's singleton before the servers start, so this test cannot
        // get an instance that an earlier test left behind.
        resetDiscoveryManager()
        graphQL.start()
        // The GraphQL client, identity and market units are registered once the tunnel server is
        // running.
        Voltron.with(app, GraphQLClient(0), Identity(0, "NA"), Market(0))
        discovery.start()
        // Every request is recorded first. The attractions path gets the current attractions
        // field, the events path gets EVENTS or NO_EVENTS by its size parameter, and any other
        // path gets a 404.
        discovery.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                discoveryRequests += request
                val path = request.requestUrl!!.encodedPath
                return when (path) {
                    "/discovery/v2/attractions.json" -> json(attractions)
                    // the events of the favourite (and similar) artists are asked 15 at a time;
                    // the other sections find none (an event is kept once, in one section)
                    "/discovery/v2/events.json" ->
                        json(if (request.requestUrl!!.queryParameter("size") == "15") EVENTS else NO_EVENTS)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // In memory, so each test starts with empty tables, and closing the database in tearDown
        // throws them away.
        database = Room.inMemoryDatabaseBuilder(app, ForYouDatabase::class.java).build()
        // The default is signed in, stubbed before the view model is built.
        every { authManager.isLoggedIntoHost() } returns true
        viewModel = viewModel(database)
    }

    @After
    fun tearDown() {
        // Teardown closes the database, stops both servers and clears the discovery singleton
        // again, so the next test starts without this test's manager.
        database.close()
        discovery.stop()
        graphQL.shutdown()
        resetDiscoveryManager()
    }

    /**
     * Sets the private static field "instance" to null through reflection. Because the field is
     * static, the receiver passed to set is null. If the field is renamed, the lookup throws
     * NoSuchFieldException.
     */
    private fun resetDiscoveryManager() =
        TMDiscoveryManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /**
     * Every Discovery path that gets an answer goes through this helper, which sets the JSON
     * content type.
     */
    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * One local data source wraps each DAO of db, and the mappers share one image filter. The same
     * favourite, attraction and event objects go to both the download use case and the delete use
     * case, so both work on the same tables. The read use cases take only the local sources, so
     * every list the view model shows is read back from the database.
     */
    private fun viewModel(db: ForYouDatabase): ForYouViewModel {
        val imageFilter = ForYouImageFilter()
        val attractionMapper = ForYouAttractionMapper(imageFilter)
        val eventMapper = ForYouEventMapper(imageFilter)
        val attractionLocal = AttractionLocalDataSourceImpl(db.getForYouAttractionsDao())
        val eventLocal = EventLocalDataSourceImpl(db.getForYouEventsDao())
        val favoriteLocal = UserFavoriteLocalDataSourceImpl(db.getForYouFavoritesDao())
        val attractionRemote = AttractionRemoteDataSourceImpl()
        val eventRemote = EventRemoteDataSourceImpl()
        val userFavorites = UserFavorites(UserFavoriteRemoteDataSourceImpl(), favoriteLocal, ForYouFavoriteMapper())
        val favoriteAttractions = FavoriteAttractions(attractionRemote, attractionLocal, attractionMapper)
        val similarAttractions = SimilarAttractions(attractionLocal, attractionRemote, attractionMapper)
        val bySubGenre = UpcomingEventsByPopularSubGenre(eventLocal, eventRemote, eventMapper)
        val fromAttractions = EventsFromFavoriteAndSimilarAttractions(eventRemote, eventLocal, eventMapper)
        val favoriteEvents = UserFavoriteEvents(eventRemote, eventLocal, eventMapper)
        val sales = EventUpcomingSales(eventRemote, eventLocal, eventMapper)
        return ForYouViewModel(
            DownloadForYouUseCase(
                userFavorites, favoriteAttractions, similarAttractions, bySubGenre, fromAttractions,
                favoriteEvents, sales, AttractionIdMapper(), EventIdMapper()
            ),
            GetUserFavoriteListUseCase(favoriteLocal),
            GetFavoriteAttractionsUseCase(attractionLocal),
            GetSimilarAttractionsUseCase(attractionLocal),
            GetUserFavoriteEventsUseCase(eventLocal),
            GetEventListWithSalesUseCase(eventLocal),
            GetEventsFromFavoriteAndSimilarAttractionsUseCase(eventLocal),
            GetUpcomingEventListByPopularSubGenreUseCase(eventLocal),
            DeleteForYouUseCase(userFavorites, favoriteAttractions, similarAttractions, bySubGenre, fromAttractions, favoriteEvents, sales),
            UpdateAttractionForYouUseCase(similarAttractions),
            FavoriteAttractionForYouUseCase(userFavorites),
            eventBus,
            authManager,
            mockk<AnalyticRepository>(relaxed = true)
        )
    }

    /**
     * A null value or any content other than Complete keeps it waiting.
     */
    private fun idleUntilComplete() = idleMainUntil {
        viewModel.getCurrentModelState.value?.content == ForYouDataState.Complete
    }

    /**
     * Checks four things: the favourites query and its host header, the attraction lookup that
     * carries the favourite's entity id, the single event from the size-15 events answer joined
     * with the artist and venue names, and the AddMoreFavorites layout.
     */
    @Test
    fun job27ForYouShowsTheFavouriteArtistAndItsUpcomingEvent() {
        graphQL.enqueueJson(FAVOURITES)

        viewModel.onLoad()
        idleUntilComplete()

        // The first request the tunnel server received, which is the favourites query.
        val favourites = graphQL.take()
        assertEquals("graphql.service.example", favourites.getHeader("Host"))
        assertTrue(favourites.body.readUtf8().contains("trackingFavoritesV2"))
        // Throws NoSuchElementException if the load made no attractions call.
        val byId = discoveryRequests.first { it.requestUrl!!.encodedPath == "/discovery/v2/attractions.json" }
        assertTrue(byId.requestUrl!!.query!!.contains("K8vZ917Gku7"))

        assertEquals(listOf("K8vZ917Gku7"), viewModel.favoriteListLiveData.value!!.map { it.entityId })
        assertEquals(listOf("The Band"), viewModel.favoriteAttractionListLiveData.value!!.map { it.name })
        // single fails on zero events or on more than one; every other section got NO_EVENTS, so
        // only the size-15 answer can supply one.
        val event = viewModel.eventListFromFavoriteAndSimilarAttractionLiveData.value!!.single()
        assertEquals("0B005E8B", event.id)
        assertEquals("The Band", event.attractionName)
        assertEquals("Arena", event.venueName)
        assertEquals(ForYouLayoutText.AddMoreFavorites, viewModel.getCurrentLayoutState.value)
    }

    /**
     * With isLoggedIntoHost false, onLoad sets the Login state and layout and sends nothing:
     * takeNone confirms the GraphQL server saw no request, and the Discovery count stays 0.
     */
    @Test
    fun signedOutShowsTheSignInLayoutWithoutLoading() {
        every { authManager.isLoggedIntoHost() } returns false

        viewModel.onLoad()
        // A signed-out load is treated as finished once shouldRefreshAccessToken has a value, not
        // when the state reaches Complete.
        idleMainUntil { viewModel.shouldRefreshAccessToken.value != null }

        assertEquals(ForYouDataState.Login, viewModel.getCurrentModelState.value!!.content)
        assertEquals(ForYouLayoutText.Login, viewModel.getCurrentLayoutState.value)
        assertEquals(false, viewModel.isSignedIn().value!!.content)
        graphQL.takeNone()
        assertEquals(0, discovery.server.requestCount)
    }

    /**
     * A signed-out onLoad, then sign-in, then a second onLoad still reaches Complete with the
     * artist list, so the first load leaves nothing that blocks the second.
     */
    @Test
    fun aLoadAfterSigningInFollowsASignedOutLoad() {
        every { authManager.isLoggedIntoHost() } returns false
        viewModel.onLoad()
        idleMainUntil { viewModel.shouldRefreshAccessToken.value != null }
        every { authManager.isLoggedIntoHost() } returns true
        graphQL.enqueueJson(FAVOURITES)

        viewModel.onLoad()
        idleUntilComplete()

        assertEquals(listOf("The Band"), viewModel.favoriteAttractionListLiveData.value!!.map { it.name })
    }

    @Test
    fun anEmptyFavouritesAnswerFallsBackToTheCachedFavourites() {
        // runBlocking lets the insert finish before the load starts, so the favourites table
        // already holds fav-1.
        runBlocking {
            database.getForYouFavoritesDao().insertFavorite(
                ForYouFavorite(favoriteId = "fav-1", entityId = "K8vZ917Gku7", isAttraction = true, isEvent = false)
            )
        }
        // An empty items list from GraphQL; the cached fav-1 row is still listed, and its artist
        // is still looked up and shown.
        graphQL.enqueueJson("""{"data":{"trackingFavoritesV2":{"items":[]}}}""")

        viewModel.onLoad()
        idleUntilComplete()

        assertEquals(listOf("K8vZ917Gku7"), viewModel.favoriteListLiveData.value!!.map { it.entityId })
        assertEquals(listOf("The Band"), viewModel.favoriteAttractionListLiveData.value!!.map { it.name })
    }

    @Test
    fun theEventsOfAFavouriteArtistThatDiscoveryNoLongerDescribesAreStillShown() {
        // Discovery describes no artists, yet the event from the events answer is still listed.
        attractions = NO_ATTRACTIONS
        graphQL.enqueueJson(FAVOURITES)

        viewModel.onLoad()
        idleUntilComplete()

        assertEquals("0B005E8B", viewModel.eventListFromFavoriteAndSimilarAttractionLiveData.value!!.single().id)
    }

    /**
     * NO_ATTRACTIONS and NO_EVENTS carry only a page block with no _embedded part. The one
     * favourite's entity id matches the artist in ATTRACTIONS and the artist embedded in the
     * event. The event id the tests expect, 0B005E8B, appears only as the last segment of that
     * event's url, not in its id field.
     */
    companion object {
        const val NO_ATTRACTIONS = """{"page":{"size":20,"totalElements":0,"totalPages":0,"number":0}}"""

        const val NO_EVENTS = """{"page":{"size":40,"totalElements":0,"totalPages":0,"number":0}}"""

        const val FAVOURITES = """{"data":{"trackingFavoritesV2":{"items":[
            {"Favorite_Id":"fav-1","Date":1700000000000,"Entity_Id":"K8vZ917Gku7","Entity_Id_Type":"ATTRACTION"}]}}}"""

        const val ATTRACTIONS = """{"_embedded":{"attractions":[
            {"id":"K8vZ917Gku7","name":"The Band","type":"attraction","url":"https://www.dranotix.example/the-band-tickets/artist/735647",
             "classifications":[{"primary":true,"segment":{"id":"KZFzniwnSyZfZ7v7nJ","name":"Music"},"genre":{"id":"KnvZfZ7vAeA","name":"Rock"}}]}
            ]},"page":{"size":20,"totalElements":1,"totalPages":1,"number":0}}"""

        const val EVENTS = """{"_embedded":{"events":[
            {"id":"vvG1","name":"The Band Live","type":"event","url":"https://www.dranotix.example/the-band/event/0B005E8B",
             "dates":{"start":{"localDate":"2030-06-01","localTime":"19:30:00","dateTime":"2030-06-02T02:30:00Z"},
                      "timezone":"America/Los_Angeles","status":{"code":"onsale"}},
             "_embedded":{"venues":[{"id":"KovZ","name":"Arena","timezone":"America/Los_Angeles"}],
                          "attractions":[{"id":"K8vZ917Gku7","name":"The Band","url":"https://www.dranotix.example/the-band-tickets/artist/735647"}]}}
            ]},"page":{"size":15,"totalElements":1,"totalPages":1,"number":0}}"""
    }
}
