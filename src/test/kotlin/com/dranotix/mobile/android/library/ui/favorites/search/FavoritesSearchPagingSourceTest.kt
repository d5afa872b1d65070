/*
 * Loads single pages from FavoritesSearchPagingSource over FavoritesSearchRepositoryImpl, with a
 * DiscoveryMock dispatcher that records each request and answers the attractions and venues paths
 * from two mutable bodies. Each test replaces those bodies to set up its case, then checks the
 * page's items, its keys and the query parameters sent. A first load gives the attraction and then
 * the venue, with next key 1. A given key is sent as the page number and advanced by one. A blank
 * query sends nothing, and venues alone still fill a page. Both lists empty gives an error on
 * refresh but an empty last page on append.
 */
package com.dranotix.mobile.android.library.ui.favorites.search

import androidx.paging.PagingSource
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.discoveryapi.DiscoveryMock
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.android.library.ui.favorites.search.repository.FavoritesSearchRepositoryImpl
import com.dranotix.mobile.android.library.util.TmCategoryResource
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The favourites search's pages (as FavoritesSearchViewModel's Pager loads them) through the
 * search repository that the app provides, against the Discovery API on a MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesSearchPagingSourceTest {

    private val discovery = DiscoveryMock()
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * These are vars so a test can swap either body before loading, because the dispatcher reads
     * them when each request arrives.
     */
    private var attractions = ATTRACTIONS
    private var venues = VENUES

    @Before
    fun setUp() {
        SharedToolkit.init(RuntimeEnvironment.getApplication(), AndroidResources(), TmCategoryResource())
        resetDiscoveryManager()
        discovery.start()
        discovery.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val body = when (request.requestUrl!!.encodedPath) {
                    "/discovery/v2/attractions.json" -> attractions
                    "/discovery/v2/venues.json" -> venues
                    else -> return MockResponse().setResponseCode(404)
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
     * A null key is the first refresh. PAGE_SIZE is the load size, and placeholders are off.
     */
    private fun load(query: String, key: Int?) = runBlocking {
        FavoritesSearchPagingSource(FavoritesSearchRepositoryImpl(), query)
            .load(PagingSource.LoadParams.Refresh(key, FavoritesSearchViewModel.PAGE_SIZE, false))
    }

    @Test
    fun job25SearchFindsArtistsThenVenuesToFavourite() {
        val page = load("band", null) as PagingSource.LoadResult.Page

        assertEquals(2, page.data.size)
        assertEquals("The Band", (page.data[0] as DiscoveryAttraction).name)
        assertEquals("The Band Hall", (page.data[1] as DiscoveryVenue).name)
        assertNull(page.prevKey)
        // With no key there is no previous page, and the next key is 1.
        assertEquals(1, page.nextKey)
        val paths = requests.map { it.requestUrl!!.encodedPath }
        // Attractions are requested before venues, in the same order as the items on the page.
        assertEquals(listOf("/discovery/v2/attractions.json", "/discovery/v2/venues.json"), paths)
        requests.forEach {
            assertEquals("band", it.requestUrl!!.queryParameter("keyword"))
            // Both endpoints get the same keyword and the relevance-descending sort.
            assertEquals("relevance,desc", it.requestUrl!!.queryParameter("sort"))
        }
    }

    @Test
    fun theNextPageAsksForThatPage() {
        val page = load("band", 2) as PagingSource.LoadResult.Page

        // Key 2 goes out as page=2 to both endpoints, and the next key is one more, 3.
        assertEquals(3, page.nextKey)
        requests.forEach { assertEquals("2", it.requestUrl!!.queryParameter("page")) }
    }

    @Test
    fun aBlankQueryGivesAnEmptyLastPageWithoutAsking() {
        val page = load("  ", null) as PagingSource.LoadResult.Page

        assertTrue(page.data.isEmpty())
        assertNull(page.nextKey)
        // A blank query after trimming returns before any request, so the server count stays zero.
        assertEquals(0, discovery.server.requestCount)
    }

    @Test
    fun venuesAloneStillMakeAPage() {
        // EMPTY has only the page block and no embedded list, so only venues come back.
        attractions = EMPTY

        val page = load("hall", null) as PagingSource.LoadResult.Page

        assertEquals(listOf("The Band Hall"), page.data.map { (it as DiscoveryVenue).name })
    }

    @Test
    fun nothingFoundEndsTheListWithAnError() {
        attractions = EMPTY
        venues = EMPTY

        // Nothing found on a refresh yields an Error rather than an empty page, unlike the append
        // case below.
        assertTrue(load("zzz", null) is PagingSource.LoadResult.Error)
    }

    @Test
    fun thePagePastTheLastEndsTheList() {
        attractions = EMPTY
        venues = EMPTY

        val page = runBlocking {
            // An Append with key 1, as a later page would load. With nothing found, it ends the
            // list with an empty page and no next key.
            FavoritesSearchPagingSource(FavoritesSearchRepositoryImpl(), "band")
                .load(PagingSource.LoadParams.Append(1, FavoritesSearchViewModel.PAGE_SIZE, false))
        } as PagingSource.LoadResult.Page

        assertTrue(page.data.isEmpty())
        assertNull(page.nextKey)
    }

    companion object {
        const val ATTRACTIONS = """{"_embedded":{"attractions":[
            {"id":"K8vZ917Gku7","name":"The Band","type":"attraction","url":"https://www.dranotix.example/the-band-tickets/artist/735647"}
            ]},"page":{"size":30,"totalElements":1,"totalPages":1,"number":0}}"""
        const val VENUES = """{"_embedded":{"venues":[
            {"id":"KovZpZA7AAEA","name":"The Band Hall","type":"venue","url":"https://www.dranotix.example/the-band-hall-tickets/venue/82870"}
            ]},"page":{"size":30,"totalElements":1,"totalPages":1,"number":0}}"""
        /**
         * No embedded list at all, just a page block reporting zero elements.
         */
        const val EMPTY = """{"page":{"size":30,"totalElements":0,"totalPages":0,"number":0}}"""
    }
}
