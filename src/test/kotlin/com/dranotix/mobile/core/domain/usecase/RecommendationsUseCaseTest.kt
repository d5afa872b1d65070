/*
 * Drives RecommendationsUseCase end to end: the recommendation answer is queued on the tunnel
 * server and the Discovery lookup by ids on the Discovery mock. Setup starts both servers,
 * initialises the shared toolkit, clears the Discovery manager's singleton, stores the US country
 * and registers the market. Teardown stops the servers and clears the singleton again. Each test
 * builds the use case from the module providers and awaits getTopSelling with runBlocking, so
 * every request it made is already recorded when the assertions read it.
 */
package com.dranotix.mobile.core.domain.usecase

import com.dranotix.android.shared.initSharedToolkit
import android.app.Application
import com.dranotix.android.shared.preferences.FavoriteSharedPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.discoveryapi.DiscoveryMock
import com.dranotix.mobile.core.data.di.DiscoveryModule
import com.dranotix.mobile.core.data.di.RecommendationModule
import com.dranotix.voltron.Market
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.Voltron
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Home tab's suggested events as [RecommendationsUseCase] gets them: the recommendation host
 * that [RecommendationModule] names (reached through [TunnelServer]) gives the event ids, the
 * Discovery API ([DiscoveryMock]) gives the events.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendationsUseCaseTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val recs = TunnelServer()
    private val discovery = DiscoveryMock()

    @Before
    fun setUp() {
        recs.start()
        discovery.start()
        initSharedToolkit(app)
        // Reflection opens the private static field and sets it to null, so no instance from an
        // earlier test carries over into this one.
        TMDiscoveryManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        UserPreference.setGlobalCountry(app, "us")
        // The stored location is read through the location manager, which needs the data SDK's
        // market unit, as setupVoltron registers it.
        Voltron.with(app, Market(0))
    }

    @After
    fun tearDown() {
        discovery.stop()
        recs.shutdown()
        TMDiscoveryManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Builds a new repository and use case on each call; the last test instead keeps one instance
     * across two calls to see what it retains.
     */
    private fun useCase(): RecommendationsUseCase {
        val moshi = RecommendationModule.provideMoshi()
        val repository = RecommendationModule.provideRecommendationRepository(
            app,
            RecommendationModule.provideUrsaApiService(RecommendationModule.provideUrsaRetrofit(moshi)),
            RecommendationModule.provideUrsa2ApiService(RecommendationModule.provideUrsa2Retrofit(moshi)),
            Dispatchers.IO
        )
        val events = GetEventsByIdsUseCase(DiscoveryModule.provideDiscoveryEventRepository(Dispatchers.IO))
        return RecommendationsUseCase(app, events, repository, FavoriteSharedPreference(app))
    }

    /**
     * One artist with a single event; the event id given here is the id later sent to Discovery.
     */
    private fun artist(id: String, eventId: String) =
        """{"artistId":"$id","events":[{"eventId":"$eventId","tmEventId":"0B$eventId","eventUtc":0,"eventName":"Show $eventId"}]}"""

    @Test
    fun homeSuggestedEventsAreTheTopSellersFromTheRecommendationHostLookedUpInDiscovery() {
        // K1 and K3 both name G5vA: three artists but only two distinct events.
        recs.enqueueJson(
            """{"request":{"recommendationsType":"topselling"},"topsellingRecommendations":{"artists":[
                ${artist("K1", "G5vA")},${artist("K2", "G5vB")},${artist("K3", "G5vA")}]}}"""
        )
        discovery.server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"_embedded":{"events":[
                {"id":"G5vA","name":"Show A","type":"event","locale":"en-us"},
                {"id":"G5vB","name":"Show B","type":"event","locale":"en-us"}]}}"""
            )
        )

        val result = runBlocking { useCase().getTopSelling() }

        val recommendation = recs.take()
        assertEquals("recs.example", recommendation.getHeader("Host"))
        assertEquals("/recommend", recommendation.requestUrl!!.encodedPath)
        assertEquals("topselling", recommendation.requestUrl!!.queryParameter("type"))
        // Read after runBlocking has returned, so the request has already been made; the !! turns
        // a missing request into a failure.
        val search = discovery.server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/discovery/v2/events.json", search.requestUrl!!.encodedPath)
        // The repeated event is asked for once.
        assertEquals("G5vA,G5vB", search.requestUrl!!.queryParameter("id"))
        // The names come from the Discovery answer, not from the recommendation's eventName.
        assertEquals(listOf("Show A", "Show B"), result.getOrThrow().map { it.name })
    }

    @Test
    fun aRecommendationHostErrorFailsTheSectionWithoutAskingDiscovery() {
        recs.enqueue(MockResponse().setResponseCode(503))

        val result = runBlocking { useCase().getTopSelling() }

        assertEquals("recs.example", recs.take().getHeader("Host"))
        assertTrue(result.isFailure)
        // A null after 200 ms shows the use case stopped at the host's failure and never asked
        // Discovery.
        assertEquals(null, discovery.server.takeRequest(200, TimeUnit.MILLISECONDS))
    }

    @Test
    fun anArtistWithoutEventsIsSkippedAndTheOthersStillShow() {
        // K2 brings an empty events list, so only K1's event can reach the section.
        recs.enqueueJson(
            """{"request":{"recommendationsType":"topselling"},"topsellingRecommendations":{"artists":[
                ${artist("K1", "G5vA")},{"artistId":"K2","events":[]}]}}"""
        )
        discovery.server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"_embedded":{"events":[{"id":"G5vA","name":"Show A","type":"event","locale":"en-us"}]}}"""
            )
        )

        val result = runBlocking { useCase().getTopSelling() }

        assertEquals(listOf("Show A"), result.getOrThrow().map { it.name })
    }

    @Test
    fun aDiscoveryErrorIsNotKeptAsNoEventsForTheNextLook() {
        // One instance for both calls, so anything it keeps between them is exercised.
        val useCase = useCase()
        val artists = """{"request":{"recommendationsType":"topselling"},"topsellingRecommendations":{"artists":[${artist("K1", "G5vA")}]}}"""
        recs.enqueueJson(artists)
        // Queued twice, one answer for each getTopSelling call.
        recs.enqueueJson(artists)
        // In queue order, the first Discovery lookup fails with 503 and the second returns Show A.
        discovery.server.enqueue(MockResponse().setResponseCode(503))
        discovery.server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"_embedded":{"events":[{"id":"G5vA","name":"Show A","type":"event","locale":"en-us"}]}}"""
            )
        )

        // Its result is ignored; only what the failure leaves behind in the use case matters.
        runBlocking { useCase.getTopSelling() }
        val again = runBlocking { useCase.getTopSelling() }

        // Had the failure been stored as no events for G5vA, this second call would come back
        // empty instead of showing Show A.
        assertEquals(listOf("Show A"), again.getOrThrow().map { it.name })
    }
}
