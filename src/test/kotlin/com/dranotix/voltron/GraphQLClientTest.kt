/*
 * Tests GraphQLClient's favourite calls. Each one posts the given body to /graphql with the API
 * key as a query parameter, on the host that the endpoint index selects (0 production, 1 QA). Each
 * maps the v2 field of its answer into typed objects. A call is awaited into a Result, so
 * getOrThrow fails the test when the call failed, and exceptionOrNull reads the NetworkFailure of
 * an error answer. Index 2 has no host, and every call on it is expected to throw
 * InitializationException when it is made.
 */
package com.dranotix.voltron

import com.dranotix.voltron.exception.InitializationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GraphQLClientTest {

    private val server = TunnelServer()
    /**
     * One body is shared by all tests. Its exact JSON and content type are checked as they arrive,
     * so the client is expected to send them unchanged.
     */
    private val body = """{"query":"q","variables":{}}""".toRequestBody("application/json; charset=utf-8".toMediaType())

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** Registered as the Application registers it, with the endpoint index that it picks. */
    private fun client(endpoint: Int): GraphQLClient =
        GraphQLClient(endpoint).also { Voltron.with(RuntimeEnvironment.getApplication(), it) }

    @Test
    fun productionEndpointPostsTheBodyWithTheApiKeyToTheProductionHost() {
        server.enqueueJson("""{"data":{"trackingFavoritePushBatchV2":[]}}""")

        // getOrThrow comes before take(), so a failed call stops the test before the request is
        // inspected.
        client(0).pushLegacyFavorites("key-1", body).await().getOrThrow()

        val request = server.take()
        assertEquals("POST", request.method)
        assertEquals("graphql.service.example", request.getHeader("Host"))
        // The key travels only as the apikey query parameter.
        assertEquals("/graphql?apikey=key-1", request.path)
        assertEquals("""{"query":"q","variables":{}}""", request.body.readUtf8())
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"))
    }

    @Test
    fun qaEndpointReachesTheQaHost() {
        server.enqueueJson("""{"data":{"trackingFavoritePushBatchV2":[]}}""")

        client(1).pushLegacyFavorites("key", body).await().getOrThrow()

        assertEquals("graphql-qa.service.example", server.take().getHeader("Host"))
    }

    @Test
    fun anUndefinedEndpointIsAnInitializationError() {
        assertThrows(InitializationException::class.java) {
            // The exception is thrown by the call itself; constructing and registering
            // GraphQLClient(2) does not throw.
            client(2).pushLegacyFavorites("key", body)
        }
    }

    @Test
    fun batchPushReadsTheFavouritesOfTheV2Mutation() {
        server.enqueueJson(
            """{"data":{"trackingFavoritePushBatchV2":[
               {"Favorite_Id":"fav-1","Entity_Id":"K8vZ","Entity_Id_Type":"ATTRACTION"}]}}"""
        )

        // The trackingFavoritePushBatchV2 array maps to trackingFavoritePushBatch(), which has no
        // V2 suffix; single() also checks that there is exactly one entry.
        val batch = client(0).pushLegacyFavorites("key", body).await().getOrThrow()
            .data().trackingFavoritePushBatch().single()

        assertEquals("fav-1", batch.favoriteId())
        assertEquals("K8vZ", batch.entityId())
        assertEquals("ATTRACTION", batch.entityIdType())
    }

    @Test
    fun singlePushReadsTheNewFavourite() {
        server.enqueueJson("""{"data":{"trackingFavoritePushV2":{"Favorite_Id":"fav-2","Legacy_Id":"735647"}}}""")

        val push = client(0).pushNewFavorite("key", body).await().getOrThrow().data().trackingFavoritePushV2()

        assertEquals("fav-2", push.favoriteId())
        assertEquals("735647", push.legacyId())
    }

    @Test
    fun userFavouritesQuerySendsTheGivenHeadersAndReadsTheItems() {
        server.enqueueJson(
            """{"data":{"trackingFavoritesV2":{"items":[
               {"Favorite_Id":"fav-3","Entity_Id":"KovZ","Entity_Id_Type":"VENUE","Date":1700000000}]}}}"""
        )

        // Each entry of the header map is sent as a request header; here a cookie.
        val items = client(0).queryUserFavorites("key", body, mapOf("cookie" to "SOTC=token"))
            .await().getOrThrow().data().trackingFavoritesV2().items()

        assertEquals("SOTC=token", server.take().getHeader("cookie"))
        val item = items.single()
        assertEquals("fav-3", item.favoriteId())
        assertEquals("KovZ", item.entityId())
        assertEquals("VENUE", item.entityType())
        // The numeric Date field is read as a Long.
        assertEquals(1_700_000_000L, item.date())
    }

    @Test
    fun removeReadsTheRemovedFavouriteOfTheV2Mutation() {
        server.enqueueJson("""{"data":{"trackingFavoriteRemoveV2":{"Favorite_Id":"fav-4","Legacy_Id":null}}}""")

        // The third argument is null here, and the call still succeeds.
        val removed = client(0).removeFavoriteID("key", body, null).await().getOrThrow()
            .data().trackingFavoriteRemove()

        assertEquals("fav-4", removed.favoriteId())
        // A JSON null Legacy_Id maps to null, not to a string.
        assertNull(removed.legacyId())
    }

    @Test
    fun anErrorAnswerIsAServerFailureWithItsCodeUrlAndBody() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"errors":[{"message":"down"}]}"""))

        // The failure arrives inside the Result rather than being thrown, so the cast reads it
        // from exceptionOrNull.
        val failure = client(0).pushNewFavorite("key", body).await().exceptionOrNull() as NetworkFailure

        assertTrue(failure.isServerError)
        assertEquals(500, failure.httpCode)
        // The url is the full https production address with the key, even though the answer came
        // through TunnelServer.
        assertEquals("https://graphql.service.example/graphql?apikey=key", failure.url)
        // serverMessage holds the raw error body unchanged.
        assertEquals("""{"errors":[{"message":"down"}]}""", failure.serverMessage)
    }
}
