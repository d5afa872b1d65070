/*
 * Checks the favourite calls that FavoritesUtil and FavoritesIntentService make through the
 * GraphQL unit registered with Voltron, with requests going to a TunnelServer. setUp starts the
 * server, initialises the toolkit and, if not yet done, the tickets SDK, then registers the
 * GraphQL and Identity units and clears all favourites. Each test queues a GraphQL JSON reply,
 * triggers one call, then takes the recorded request and reads its JSON body. Callback results
 * land in `added` through onAdded; idleMainUntil runs the main looper until a condition holds,
 * since results are delivered there.
 */
package com.dranotix.android.shared.util

import android.content.Intent
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.LegacyFavoriteIDs
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.dataservices.FavoritesIntentService
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.voltron.GraphQLClient
import com.dranotix.voltron.Identity
import com.dranotix.voltron.TunnelServer
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch
import com.dranotix.voltron.idleMainUntil
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Market
import com.obrenor.app.model.Venue
import com.obrenor.app.model.ui.AdapterItemArtist
import com.obrenor.app.model.ui.AdapterListArtist
import com.obrenor.app.model.ui.AdapterListVenue
import kotlin.concurrent.thread
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The favourite calls that the favourites listeners make (PrePurchaseFavoritesListener,
 * PurchaseFavoritesListener), through the GraphQL unit that the Application registers, against
 * the stand-in GraphQL server. No one is signed in, so the token sent is the empty one.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesUtilTest {

    /**
     * A new server per test, since JUnit builds a new instance of the class for each test.
     */
    private val server = TunnelServer()
    /**
     * discoveryID is the id sent as Entity_Id; the removal reply's Legacy_Id echoes hostID.
     */
    private val artist = DiscoveryAttraction(discoveryID = "K8vZ917Gku7", hostID = "735647", name = "The Band")
    /**
     * Stays null until the callback runs; anEmptyBatchLeavesTheCallerUntold relies on it never
     * being set.
     */
    private var added: Pair<Boolean, List<TrackingFavoritePushBatch>>? = null
    /**
     * Records the success flag and the returned batch as one pair.
     */
    private val onAdded: (Boolean, List<TrackingFavoritePushBatch>) -> Any = { ok, list -> added = ok to list }

    @Before
    fun setUp() {
        server.start()
        val app = RuntimeEnvironment.getApplication()
        SharedToolkit.init(app, AndroidResources(), TmCategoryResource())
        // The tickets SDK is initialised only once per sandbox; later tests reuse it.
        if (!TicketsSDKSingleton.isSdkInitialized()) TicketsSDKSingleton.init(app)
        // The production GraphQL and Identity units, as setupVoltron registers them by default
        // (a sign-out, which the empty token brings, clears the Identity unit's tokens).
        Voltron.with(app, GraphQLClient(0), Identity(0, "NA"))
        // Clears favourites that an earlier test may have left.
        FavoritesUtil.clearAllFavorites()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * readUtf8 consumes the request body, so this can be called only once per recorded request.
     */
    private fun RecordedRequest.json() = JSONObject(body.readUtf8())

    @Test
    fun job23AddAndRemoveAFavouriteArtist() {
        // Queued before the call, so the reply is ready when the push arrives.
        server.enqueueJson(
            """{"data":{"trackingFavoritePushBatchV2":[
               {"Favorite_Id":"fav-1","Entity_Id":"K8vZ917Gku7","Entity_Id_Type":"ATTRACTION"}]}}"""
        )

        FavoritesUtil.insertPrePurchaseDiscoveryEvent(artist, onAdded)
        // The callback is posted to the main thread, so the looper has to run before `added` is
        // set.
        idleMainUntil { added != null }

        val add = server.take()
        // The Host header keeps the production GraphQL host, because the request is tunnelled
        // rather than redirected.
        assertEquals("graphql.service.example", add.getHeader("Host"))
        assertTrue(add.path!!.startsWith("/graphql?apikey="))
        val addJson = add.json()
        assertTrue(addJson.getString("query").contains("trackingFavoritePushBatchV2"))
        // The favourite list holds one entry for a single artist.
        val favourite = addJson.getJSONObject("variables").getJSONArray("favorite").getJSONObject(0)
        assertEquals("K8vZ917Gku7", favourite.getString("Entity_Id"))
        assertEquals("ATTRACTION", favourite.getString("Entity_Id_Type"))
        assertEquals("DISCOVERY", favourite.getString("Entity_Id_Source"))
        assertEquals("ANDROID", favourite.getString("Device_Type"))
        assertEquals("TMAPP", favourite.getString("Source"))
        assertEquals("FAV", favourite.getString("Type"))
        // The token type is OAUTH even though nobody is signed in and the token is empty.
        assertEquals("OAUTH", addJson.getJSONObject("variables").getJSONObject("token").getString("tokenType"))
        assertEquals(true, added!!.first)
        // The favourite id comes from the reply's Favorite_Id, read through favoriteId().
        assertEquals("fav-1", added!!.second.single().favoriteId())

        server.enqueueJson("""{"data":{"trackingFavoriteRemoveV2":{"Favorite_Id":"fav-1","Legacy_Id":"735647"}}}""")
        // Removal takes no callback, so only the request it sends is checked.
        FavoritesUtil.removeFavEvent("K8vZ917Gku7", "fav-1")

        val remove = server.take().json()
        assertTrue(remove.getString("query").contains("trackingFavoriteRemoveV2"))
        assertEquals("fav-1", remove.getJSONObject("variables").getString("favoriteID"))
        assertEquals("OAUTH", remove.getJSONObject("variables").getJSONObject("securityToken").getString("tokenType"))
    }

    @Test
    fun aPurchasedEventIsFavouritedTogetherWithItsAttractions() {
        // The reply only needs to parse; this test checks the request's order and size.
        server.enqueueJson("""{"data":{"trackingFavoritePushBatchV2":[{"Favorite_Id":"fav-e","Entity_Id":"vvG1","Entity_Id_Type":"EVENT"}]}}""")
        val event = DiscoveryEvent(
            discoveryID = "vvG1", hostID = "0B005E8B",
            attractions = listOf(artist, DiscoveryAttraction(discoveryID = "K8vY", hostID = "1"))
        )

        // A purchased event sends the event and its attractions in one batch.
        FavoritesUtil.insertPurchaseDiscoveryEvent(event, onAdded)
        idleMainUntil { added != null }

        val favourites = server.take().json().getJSONObject("variables").getJSONArray("favorite")
        // The count is three: the event first, then its two attractions in list order.
        assertEquals(3, favourites.length())
        assertEquals("vvG1" to "EVENT", favourites.getJSONObject(0).let { it.getString("Entity_Id") to it.getString("Entity_Id_Type") })
        assertEquals("K8vZ917Gku7" to "ATTRACTION", favourites.getJSONObject(1).let { it.getString("Entity_Id") to it.getString("Entity_Id_Type") })
        assertEquals("K8vY" to "ATTRACTION", favourites.getJSONObject(2).let { it.getString("Entity_Id") to it.getString("Entity_Id_Type") })
    }

    @Test
    fun anEmptyBatchLeavesTheCallerUntold() {
        server.enqueueJson("""{"data":{"trackingFavoritePushBatchV2":[]}}""")
        val context = SharedToolkit.getApplicationContext()
        // Seeded non-zero, so the wait below can see the reset to zero.
        UserPreference.setUserFavoritesCount(context, 5)

        FavoritesUtil.insertPrePurchaseDiscoveryEvent(artist, onAdded)
        // Consumes the push request so it does not stay queued on the server.
        server.take()
        // With no member signed in, a push answered with a batch resets the favourites count.
        idleMainUntil { UserPreference.getUserFavoritesCount(context) == 0 }

        // Checked after the count reset was seen, so the push has been handled and the callback
        // was still not called.
        assertNull(added)
    }

    @Test
    fun aFailedPushTellsTheCallerFalseWithAnEmptyList() {
        // An HTTP 502 has no GraphQL body, so the push fails.
        server.enqueue(MockResponse().setResponseCode(502))

        FavoritesUtil.insertPrePurchaseDiscoveryEvent(artist, onAdded)
        idleMainUntil { added != null }

        // On failure the callback still runs, with false and an empty list.
        assertFalse(added!!.first)
        assertTrue(added!!.second.isEmpty())
    }

    /** The old favourites' upload: FavoritesIntentService's work with the artists and venues that it read. */
    class LegacyUpload : FavoritesIntentService() {
        /**
         * Exposes the service's protected onHandleWork so the test can call it directly.
         */
        fun handle(intent: Intent) = onHandleWork(intent)
    }

    @Test
    fun storedFavouritesAreUploadedWithTheirIdsAndTheirFavouriteIdsKept() {
        server.enqueueJson("""{"data":{"trackingFavoritePushBatchV2":[
           {"Favorite_Id":"fav-a","Entity_Id":"K8vZ"},{"Favorite_Id":"fav-v","Entity_Id":"KovZ"}]}}""")
        val upload = Robolectric.buildService(LegacyUpload::class.java).create().get()
        // The work runs on a separate thread, as the service's work would, and join() waits for it
        // to return before the upload begins.
        thread { upload.handle(Intent().putExtra("userFavorites", "ids").putExtra("ANDROID_SECURE_ID", "s-1")) }.join()

        // The loaded market is delivered by hand with one artist and one venue, which starts the
        // upload.
        upload.onSuccess(Market().apply {
            artistList = AdapterListArtist(4).apply { addArtist(AdapterItemArtist(Artist().apply { tapId = "K8vZ"; artistName = "The Band" }, "T")) }
            setVenueList(AdapterListVenue(4, listOf(Venue().apply { id = "KovZ"; venueName = "Harbor Arena" })))
        })

        val json = server.take().json()
        // The query asks only for Favorite_Id and Entity_Id.
        assertTrue(json.getString("query").contains("{Favorite_Id Entity_Id}"))
        val favourites = json.getJSONObject("variables").getJSONArray("favorite")
        // Ids are sent in order: artists first, then venues.
        assertEquals(listOf("K8vZ", "KovZ"), (0 until favourites.length()).map { favourites.getJSONObject(it).getString("Entity_Id") })
        // Reads the stored JSON that maps each entity id to the favourite id returned for it.
        val kept = { LegacyFavoriteIDs.getSharedPreferences(upload).getString("LEGACY_ID_BATCH", null) }
        idleMainUntil { kept() != null }
        // The venue's id maps to the Favorite_Id the server returned for it.
        assertEquals("fav-v", JSONObject(kept()!!).getString("KovZ"))
    }

    @Test
    fun aRemovalWithoutFavouriteIdSendsNone() {
        server.enqueueJson("""{"data":{"trackingFavoriteRemoveV2":null}}""")

        // An empty favourite id is passed in.
        FavoritesUtil.removeFavEvent("K8vZ917Gku7", "")

        val variables = server.take().json().getJSONObject("variables")
        // With an empty id, the favoriteID variable is left out entirely, while the security token
        // is still sent.
        assertFalse(variables.has("favoriteID"))
        assertTrue(variables.has("securityToken"))
    }

    @Test
    fun aRemovalCarriesTheMembersHmacCookieBesideTheSotcCookie() {
        server.enqueueJson("""{"data":{"trackingFavoriteRemoveV2":null}}""")
        // The member's hmac id is stored before the call, so the cookie can carry it.
        MemberPreference.setTmMemberHmacid(SharedToolkit.getApplicationContext(), "hmac-1")

        FavoritesUtil.removeFavEvent("K8vZ917Gku7", "fav-1")

        val cookie = server.take().getHeader("cookie")!!
        // The cookie itself is the failure message. It must start with the hmac cookie and also
        // contain SOTC.
        assertTrue(cookie, cookie.startsWith("tm-hmac_id=hmac-1; ") && cookie.contains("; SOTC="))
    }
}
