package com.dranotix.mobile.feature.location.ui.viewmodel

import com.dranotix.android.shared.initSharedToolkit
import android.Manifest
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.library.amelia.chaticon.AmeliaChatHelperImpl
import com.dranotix.mobile.android.library.data.LocationRepositoryImpl
import com.dranotix.mobile.android.library.tracking.LocationTrackerAggregator
import com.dranotix.mobile.core.data.di.RecommendationModule
import com.dranotix.mobile.core.domain.respository.MarketChangeRepository
import com.dranotix.mobile.feature.location.data.di.LocationModule
import com.dranotix.mobile.feature.location.data.local.LocationDatabase
import com.dranotix.mobile.feature.location.domain.usecase.MarketSearchUseCase
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.voltron.Market
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.idleMainUntil
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The location change sheet's view model as the Account screen's sheet drives it, on the app's own
 * location module: the city database from its asset, the location service built on a Retrofit that
 * the test hands the module in place of its location Retrofit (the same converter, on a
 * MockWebServer base URL) and the search history store. (The module's own Retrofit names
 * www.eventshop.example, two labels below .example, which the shared stand-in certificate's
 * *.example does not cover: through the tunnel server its calls fail the host name check.)
 */
@RunWith(RobolectricTestRunner::class)
class LocationChangeViewModelTest {

    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    private val module = LocationModule()
    private lateinit var database: LocationDatabase
    private lateinit var trackerPool: ExecutorService
    private lateinit var viewModel: LocationChangeViewModel
    private var marketChanges = 0

    private val newYork = """{"locations":[{"description":"New York, NY","name":"New York","dmaId":"345",
        "marketId":"35","marketName":"New York/Tri-State Area","latitude":"407100","longitude":"-740100"}]}"""

    @Before
    fun setUp() {
        server.start()
        // The stored market model, the country's bounding boxes and the default market are read
        // through SharedToolkit's context.
        initSharedToolkit(app)
        // The market unit that setupVoltron registers by default (the market manager reads it).
        Voltron.with(app, Market(0))
        trackerPool = Executors.newSingleThreadExecutor()
        SharedToolkit.setLocationTracker(LocationTrackerAggregator(trackerPool))
        val moshi = RecommendationModule.provideMoshi()
        database = module.provideLocationDatabase(app)
        val cities = module.provideCitiesRepository(database, Dispatchers.IO)
        val markets = module.provideLocationMarketRepository(
            app, cities, module.provideLocationService(
                Retrofit.Builder().baseUrl(server.url("/api/"))
                    .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            ), Dispatchers.IO
        )
        val history = module.provideLocationSearchHistoryRepository(app, moshi)
        val marketChange = object : MarketChangeRepository {
            override fun handleAppMarketChange() { marketChanges++ }
        }
        viewModel = LocationChangeViewModel(MarketSearchUseCase(app, markets, marketChange, history), cities, history)
    }

    @After
    fun tearDown() {
        database.close()
        SharedToolkit.setLocationTracker(null)
        trackerPool.shutdown()
        server.shutdown()
    }

    /** Searches "New" and picks the first result, as the sheet does; returns whether it closed. */
    private fun searchAndPickNewYork(): () -> Boolean {
        viewModel.onSearchQueryChanged("New")
        idleMainUntil { viewModel.uiState.value.searchResultLocationItems.isNotEmpty() }
        val item = viewModel.uiState.value.searchResultLocationItems.first()
        assertEquals("New York, US", item.name)
        var dismissed = false
        viewModel.onCitySelected(item.city) { dismissed = true }
        return { dismissed }
    }

    @Test
    fun job5SearchACityAndChooseItsMarket() {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(newYork))

        val dismissed = searchAndPickNewYork()

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        val url = request.requestUrl!!
        assertEquals("/api/localization/markets/latlong", url.encodedPath)
        // Coordinates rounded up to two places, scaled by 10000.
        assertEquals("US", url.queryParameter("boundary.country"))
        assertEquals("407200", url.queryParameter("latitude"))
        assertEquals("-740000", url.queryParameter("longitude"))
        idleMainUntil { dismissed() && viewModel.uiState.value.recentLocationItems.isNotEmpty() }
        assertEquals(35, MarketLocationManager.getCurrentMarketId(app))
        assertEquals("New York/Tri-State Area", MarketLocationManager.getCurrentLocationName(app))
        assertEquals("345", MarketLocationManager.getLocationMarketModel()!!.dmaId)
        assertEquals(1, marketChanges)
        // The chosen city is stored and heads the recent list; the results are cleared.
        assertEquals("New York, US", viewModel.uiState.value.recentLocationItems.first().name)
        assertTrue(viewModel.uiState.value.searchResultLocationItems.isEmpty())
    }

    @Test
    fun aCityOutsideNorthAmericaTakesItsMarketFromTheCountrysBoundingBoxesWithoutARequest() {
        UserPreference.setGlobalCountry(app, "de")
        viewModel.onSearchQueryChanged("Berlin")
        idleMainUntil { viewModel.uiState.value.searchResultLocationItems.isNotEmpty() }
        val item = viewModel.uiState.value.searchResultLocationItems.first()
        assertEquals("Berlin, DE", item.name)
        var dismissed = false

        viewModel.onCitySelected(item.city) { dismissed = true }

        idleMainUntil { dismissed }
        assertEquals(0, server.requestCount)
        // Berlin's box in the German boxes; the name is the German default market's.
        assertEquals(591, MarketLocationManager.getCurrentMarketId(app))
        assertEquals("Berlin", MarketLocationManager.getCurrentLocationName(app))
        assertEquals("de", UserPreference.getGlobalCountry(app))
        assertEquals(1, marketChanges)
    }

    @Test
    fun aFailedMarketLookupShowsTheErrorAndKeepsTheMarket() {
        server.enqueue(MockResponse().setResponseCode(500))
        val marketBefore = MarketLocationManager.getCurrentMarketId(app)

        val dismissed = searchAndPickNewYork()

        server.takeRequest(10, TimeUnit.SECONDS)!!
        idleMainUntil { viewModel.uiState.value.showError }
        assertFalse(dismissed())
        assertEquals(marketBefore, MarketLocationManager.getCurrentMarketId(app))
        assertEquals(0, marketChanges)
        assertTrue(viewModel.uiState.value.recentLocationItems.isEmpty())
    }

    @Test
    fun aQueryOfTwoLettersClearsTheResultsWithoutSearching() {
        viewModel.onSearchQueryChanged("Ber")
        idleMainUntil { viewModel.uiState.value.searchResultLocationItems.isNotEmpty() }

        viewModel.onSearchQueryChanged("Be")
        idleMainUntil { viewModel.uiState.value.searchResultLocationItems.isEmpty() }
        assertEquals("Ber", viewModel.uiState.value.searchQuery)
    }

    @Test
    fun job5UseMyLocationWithoutAFixShowsTheErrorAndKeepsTheMarket() {
        // The sheet's "use my location" button: the permission check, then the current location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val permission = LocationPermissionViewModel(
            LocationRepositoryImpl(app, AmeliaChatHelperImpl(app), Dispatchers.IO)
        )
        val marketBefore = MarketLocationManager.getCurrentMarketId(app)
        var dismissed = false

        permission.checkLocationPermission()
        idleMainUntil { permission.uiActionFlow.replayCache.isNotEmpty() }
        assertEquals(
            LocationPermissionViewModel.LocationAction.LocationPermissionGranted,
            permission.uiActionFlow.replayCache.last().getContentIfNotHandled()
        )
        viewModel.useCurrentLocation { dismissed = true }

        // The fused location client has no fix here (no location services under the test runner),
        // so the lookup fails before any market request.
        idleMainUntil { viewModel.uiState.value.showError }
        assertFalse(viewModel.uiState.value.isFetchingLocation)
        assertFalse(dismissed)
        assertEquals(0, server.requestCount)
        assertEquals(marketBefore, MarketLocationManager.getCurrentMarketId(app))
        assertEquals(0, marketChanges)
    }
}
