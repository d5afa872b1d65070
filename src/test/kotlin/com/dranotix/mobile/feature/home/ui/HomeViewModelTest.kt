/*
 * Builds HomeViewModel by hand from the same module providers and constructors the app's
 * dependency graph uses, loads the feed and checks its UI items. Recommendation answers are queued
 * per test on the tunnel server, one for each section that asks. The Discovery mock answers
 * through a dispatcher that inspects each request, so any number of Discovery calls are answered.
 * loadedFeed drives loadHomeContent and idles the main thread until loading ends, so assertions
 * read the settled state.
 */
package com.dranotix.mobile.feature.home.ui

import com.dranotix.android.shared.initSharedToolkit
import android.app.Application
import com.dranotix.android.shared.config.AppConfigRepositoryImpl
import com.dranotix.android.shared.di.AppCoroutineScopeModule
import com.dranotix.android.shared.di.SharedRepositoryModule
import com.dranotix.android.shared.preferences.FavoriteSharedPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.viewmodels.di.SharedModule
import com.dranotix.discoveryapi.DiscoveryMock
import com.dranotix.mobile.android.library.amelia.di.AmeliaModule
import com.dranotix.mobile.android.library.di.CoroutineDispatcherModule
import com.dranotix.mobile.android.library.di.RepositoryModule
import com.dranotix.mobile.android.library.ui.favorites.data.ContentFromFavoritesRepositoryImpl
import com.dranotix.mobile.android.library.ui.favorites.data.FavoritesManagementRepositoryImpl
import com.dranotix.mobile.android.library.ui.favorites.data.remote.DiscoveryServiceImpl
import com.dranotix.mobile.android.library.ui.favorites.di.DiscoveryFavoriteModule
import com.dranotix.mobile.android.library.ui.favorites.domain.usecase.FetchFavoritesUseCase
import com.dranotix.mobile.core.data.di.DiscoveryModule
import com.dranotix.mobile.core.data.di.RecommendationModule
import com.dranotix.mobile.core.domain.usecase.GetArtistsByCategoryUseCase
import com.dranotix.mobile.core.domain.usecase.GetEventsByIdsUseCase
import com.dranotix.mobile.core.domain.usecase.PresaleEventsUseCase
import com.dranotix.mobile.core.domain.usecase.RecommendationsUseCase
import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.utils.ViewType
import com.dranotix.mobile.core.ui.utils.AttractionRailType
import com.dranotix.mobile.core.ui.data.AttractionUiState
import com.dranotix.mobile.core.domain.model.CategoryType
import com.dranotix.mobile.foryou.data.di.ForYouDatabaseModule
import com.dranotix.mobile.foryou.data.userfavorite.local.UserFavoriteLocalDataSourceImpl
import com.dranotix.mobile.foryou.usecase.userfavorite.DeleteUserFavoriteUseCase
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.voltron.Market
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.idleMainUntil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Home tab's feed: [HomeViewModel] built from the app's own modules and constructors, with the
 * recommendation hosts of [RecommendationModule] reached through [TunnelServer] and the Discovery
 * API at [DiscoveryMock]. The user is signed out with no favourites, so the feed is not
 * personalised.
 */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Field initialisers run once per test, because JUnit makes a new instance for each, so every
     * test gets fresh servers.
     */
    private val recs = TunnelServer()
    private val discovery = DiscoveryMock()

    @Before
    fun setUp() {
        recs.start()
        discovery.start()
        // Event lookups by id get two events; every other Discovery request (presales) gets none.
        discovery.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // An id query parameter marks a lookup by ids; the "{}" body carries no events for
                // presale or any other request.
                val body = if (request.requestUrl?.queryParameter("id") != null) {
                    """{"_embedded":{"events":[
                    {"id":"G5vA","name":"Show A","type":"event","locale":"en-us"},
                    {"id":"G5vB","name":"Show B","type":"event","locale":"en-us"}]}}"""
                } else {
                    "{}"
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        }
        initSharedToolkit(app)
        // Reflection sets the manager's private static field to null, so a later access finds no
        // instance left from an earlier test.
        TMDiscoveryManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        UserPreference.setGlobalCountry(app, "us")
        Voltron.with(app, Market(0))
        // As the app's start does; with no client set, nobody is signed in.
        if (!TicketsSDKSingleton.isSdkInitialized()) TicketsSDKSingleton.init(app)
    }

    @After
    fun tearDown() {
        discovery.stop()
        recs.shutdown()
        TMDiscoveryManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** As the app's Hilt graph builds it (DaggerTicketmasterApp_HiltComponents_SingletonC, case 23). */
    private fun homeViewModel(): HomeViewModel {
        // One dispatcher serves every repository built below.
        val dispatcher = CoroutineDispatcherModule.provideCoroutineDispatcher()
        val moshi = RecommendationModule.provideMoshi()
        // This single repository goes to both RecommendationsUseCase and
        // GetArtistsByCategoryUseCase, which is why the suggested rail and the artist rails all
        // reach the tunnel server.
        val recommendations = RecommendationModule.provideRecommendationRepository(
            app,
            RecommendationModule.provideUrsaApiService(RecommendationModule.provideUrsaRetrofit(moshi)),
            RecommendationModule.provideUrsa2ApiService(RecommendationModule.provideUrsa2Retrofit(moshi)),
            dispatcher
        )
        // The same Discovery event repository backs id lookups, presales and content from
        // favourites.
        val discoveryEvents = DiscoveryModule.provideDiscoveryEventRepository(dispatcher)
        val favourites = FavoriteSharedPreference(app)
        val favouriteModule = DiscoveryFavoriteModule()
        // Built once, so the attraction and venue DAOs share one database.
        val favouriteDatabase = favouriteModule.provideDiscoveryFavoriteDatabase(app)
        val forYouModule = ForYouDatabaseModule()
        val favouritesManagement = FavoritesManagementRepositoryImpl(
            app,
            DeleteUserFavoriteUseCase(
                UserFavoriteLocalDataSourceImpl(forYouModule.provideForYouFavoritesDao(forYouModule.provideForYouDatabase(app)))
            ),
            DiscoveryServiceImpl(),
            favourites,
            favouriteModule.provideDiscoveryAttractionDao(favouriteDatabase),
            favouriteModule.provideDiscoveryVenueDao(favouriteDatabase),
            dispatcher
        )
        val contentFromFavourites = ContentFromFavoritesRepositoryImpl(app, FetchFavoritesUseCase(favouritesManagement), discoveryEvents)
        // Written out in full because the short name RepositoryModule already refers to the
        // library's module imported above.
        val coreRepositories = com.dranotix.mobile.core.data.di.RepositoryModule()
        val amelia = AmeliaModule.provideAmeliaChatHelper(app)
        // Location comes from the library module, which also takes the Amelia helper built just
        // above.
        val location = RepositoryModule.provideLocationRepository(app, dispatcher, amelia)
        val authentication = coreRepositories.provideAuthenticationRepository()
        // The same mapper instance goes to the view model and to HomeClickHandler.
        val mapper = HomeUiDataMapper(app, favourites)
        val navigation = SharedModule.provideNavigationViewModel(
            AppConfigRepositoryImpl(app),
            SharedRepositoryModule.provideNetworkMonitorRepository(app, AppCoroutineScopeModule.provideAppCoroutineScope())
        )
        // Favourites, location and authentication are the same instances everywhere they recur, so
        // the use cases, the UI builder and the view model share one state.
        return HomeViewModel(
            RecommendationsUseCase(app, GetEventsByIdsUseCase(discoveryEvents), recommendations, favourites),
            PresaleEventsUseCase(discoveryEvents, favourites),
            GetArtistsByCategoryUseCase(
                app, coreRepositories.provideDiscoveryVenueRepository(app, moshi), recommendations, favourites, contentFromFavourites
            ),
            favourites,
            contentFromFavourites,
            SharedModule.provideFavoritesSharedViewModel(),
            RepositoryModule.provideMarketChangeRepository(amelia),
            location,
            authentication,
            mapper,
            HomeClickHandler(navigation, mapper),
            HomeUiBuilder(favourites, location, authentication)
        )
    }

    /**
     * Builds a fresh view model, starts the load and returns the state once loading is false.
     */
    private fun loadedFeed(): HomeViewModel.UiState {
        val viewModel = homeViewModel()
        viewModel.loadHomeContent()
        idleMainUntil { !viewModel.uiStateFlow.value.loading }
        return viewModel.uiStateFlow.value
    }

    /** A top-selling answer; twelve artists, so an artist rail keeps enough in stock to ask no refill. */
    private fun topSellers() = (1..12).joinToString(
        ",", """{"request":{"recommendationsType":"topselling"},"topsellingRecommendations":{"artists":[""", "]}}"
    ) {
        // Odd artists get G5vA and even ones G5vB: K1 has G5vA, K2 G5vB, K3 G5vA, so twelve
        // artists name only two distinct events.
        val event = if (it % 2 == 0) "G5vB" else "G5vA"
        """{"artistId":"K$it","artistName":"Artist $it","events":[{"eventId":"$event","tmEventId":"0B$event","eventUtc":0,"eventName":"Show"}]}"""
    }

    @Test
    fun homeFeedShowsTheTopSellersOfTheRecommendationHostInTheSuggestedRail() {
        // The suggested events and the music and sport rails each ask the recommendation host.
        repeat(3) { recs.enqueueJson(topSellers()) }

        val state = loadedFeed()

        // Only the first recorded request is checked; the other two stay unread on the server.
        assertEquals("recs.example", recs.take().getHeader("Host"))
        val suggested = state.uiItems.filterIsInstance<ViewType.EventCardCarousel>()
            .single { it.titleId == R.string.top_touring_performers }
        // The carousel shows the two events the Discovery dispatcher returned for the id lookup,
        // in that order.
        assertEquals(listOf("Show A", "Show B"), suggested.events.map { it.eventName })
        // The music rail's genres come from the home categories file; its artists from the host.
        val music = state.uiItems.filterIsInstance<ViewType.AttractionRail>()
            .single { it.attractionRailType == AttractionRailType.MUSIC }
        // Checked by membership only, so added or reordered genres keep this passing.
        assertTrue(music.categories.any { it.categoryId == CategoryType.Rock.id })
        // The cast fails the test unless the rail's state is Content.
        val artists = (music.attractionUiState as AttractionUiState.Content).attractions
        // Artist 1 is the first artist of the queued answer, so this ties the rail's names to the
        // recommendation host.
        assertTrue(artists.any { it.artistName == "Artist 1" })
    }

    @Test
    fun anEventWithAnEmptyVenueListStillShowsInTheSuggestedRail() {
        // Replaces setup's dispatcher for this test only: every Discovery request, lookups and
        // presales alike, gets the same one-event answer with an empty venues list.
        discovery.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
                .setHeader("Content-Type", "application/json")
                .setBody("""{"_embedded":{"events":[{"id":"G5vA","name":"Show A","type":"event",
                    "locale":"en-us","_embedded":{"venues":[]}}]}}""")
        }
        // Three answers again, one for each section that asks, as in the first test.
        repeat(3) { recs.enqueueJson(topSellers()) }

        val suggested = loadedFeed().uiItems.filterIsInstance<ViewType.EventCardCarousel>()
            .single { it.titleId == R.string.top_touring_performers }
        // Show A is kept although its venues list is empty.
        assertEquals(listOf("Show A"), suggested.events.map { it.eventName })
    }

    @Test
    fun anEventWithADateButNoTimeOrVenueShowsItsDateInTheSuggestedRail() {
        // Again every Discovery request gets one event, this time with a local date, timeTBA set
        // and no venues.
        discovery.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
                .setHeader("Content-Type", "application/json")
                .setBody("""{"_embedded":{"events":[{"id":"G5vA","name":"Show A","type":"event","locale":"en-us",
                    "dates":{"start":{"localDate":"2027-03-14","timeTBA":true}},"_embedded":{"venues":[]}}]}}""")
        }
        repeat(3) { recs.enqueueJson(topSellers()) }

        val suggested = loadedFeed().uiItems.filterIsInstance<ViewType.EventCardCarousel>()
            .single { it.titleId == R.string.top_touring_performers }
        // With no time and no venue, the card's text is the local date alone, written as weekday,
        // short month, day and year.
        assertEquals(listOf("Sun, Mar 14, 2027"), suggested.events.map { it.dateTime })
    }

    @Test
    fun aRecommendationHostErrorLeavesTheFeedWithoutSuggestedEvents() {
        // One 500 for each of the three sections that ask, so none of them gets a good answer.
        repeat(3) { recs.enqueue(MockResponse().setResponseCode(500)) }

        val state = loadedFeed()

        // The section's failure is swallowed: the screen leaves loading and shows no suggested
        // carousel (and, presales being empty here, no event carousel at all).
        assertEquals("recs.example", recs.take().getHeader("Host"))
        assertTrue(state.uiItems.none { it is ViewType.EventCardCarousel })
    }
}
