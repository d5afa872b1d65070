/*
 * Checks which of the two recommendation hosts the repository asks for a stored country, and how
 * it flattens a JSON answer into events. Each test stores a country, queues one answer on the
 * tunnel server, builds a fresh repository from the module's providers and runs one
 * getRecommendedEvents call to completion with runBlocking. The recorded request can then be read
 * right after the call.
 */
package com.dranotix.mobile.core.data

import android.app.Application
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.core.data.di.RecommendationModule
import com.dranotix.mobile.core.domain.model.RecommendationParams
import com.dranotix.mobile.core.domain.model.RecommendationType
import com.dranotix.voltron.TunnelServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The recommendation hosts of [RecommendationModule], reached through [TunnelServer]. */
@RunWith(RobolectricTestRunner::class)
class RecommendationRepositoryImplTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test method, so each test has its own server, started in
     * setUp and shut down in tearDown.
     */
    private val server = TunnelServer()

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Wired as the module wires it, with one Moshi shared by both Retrofit builders; the cast
     * fails the test if the provider returns another implementation.
     */
    private fun repository(): RecommendationRepositoryImpl {
        val moshi = RecommendationModule.provideMoshi()
        return RecommendationModule.provideRecommendationRepository(
            app,
            RecommendationModule.provideUrsaApiService(RecommendationModule.provideUrsaRetrofit(moshi)),
            RecommendationModule.provideUrsa2ApiService(RecommendationModule.provideUrsa2Retrofit(moshi)),
            Dispatchers.IO
        ) as RecommendationRepositoryImpl
    }

    private fun params(type: RecommendationType) = RecommendationParams(type = type)

    /**
     * Each id becomes one artist holding one event with that id, the artist id being the event id
     * prefixed by K; group("T1", "P1") gives two artists whose events are T1 then P1.
     */
    private fun group(vararg eventIds: String) = eventIds.joinToString(",", """{"artists":[""", "]}") {
        """{"artistId":"K$it","events":[{"eventId":"$it","tmEventId":"0B$it","eventUtc":0,"eventName":"Show $it"}]}"""
    }

    @Test
    fun anAustralianCountryAsksTheSecondRecommendationHost() {
        UserPreference.setGlobalCountry(app, "AU")
        server.enqueueJson("""{"request":{"recommendationsType":"topselling"},"topsellingRecommendations":${group("E1")}}""")

        val events = runBlocking { repository().getRecommendedEvents(params(RecommendationType.TOP_SELLING)) }

        // The Host header tells which API service, and so which base URL, served the call.
        assertEquals("recs-v2.example", server.take().getHeader("Host"))
        assertEquals(listOf("E1"), events.getOrThrow().map { it.eventId })
    }

    @Test
    fun aBackfilledPersonalisedAnswerPutsTheTopSellersAfterThePersonalisedEvents() {
        UserPreference.setGlobalCountry(app, "us")
        server.enqueueJson(
            """{"request":{"recommendationsType":"Personalized","backfill":true},
            "personalizedRecommendations":${group("P1")},"topsellingRecommendations":${group("T1", "P1")}}"""
        )

        val events = runBlocking { repository().getRecommendedEvents(params(RecommendationType.PERSONALIZED)) }

        assertEquals("recs.example", server.take().getHeader("Host"))
        // Personalised events come first, then the top-selling group in its own order; P1 is in
        // both groups and is kept twice.
        assertEquals(listOf("P1", "T1", "P1"), events.getOrThrow().map { it.eventId })
    }
}
