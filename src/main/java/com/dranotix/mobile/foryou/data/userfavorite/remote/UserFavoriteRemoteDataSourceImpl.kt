/*
 * Bridges callback-based favorites APIs into suspend functions. Reading favorites first fetches an
 * access token. It then builds a JSON request body, an API key and cookie headers from that token
 * and runs the GraphQL query, resuming the coroutine from the network callback. Adding a favorite
 * hands the attraction to FavoritesUtil and returns its id without waiting for the outcome, which
 * reaches the caller only through its callback.
 */
package com.dranotix.mobile.foryou.data.userfavorite.remote

import com.obrenor.app.model.AbstractEntity
import com.obrenor.app.model.Artist
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.ApigeeKeyHelper
import com.dranotix.android.shared.util.CookieUtil
import com.dranotix.android.shared.util.FavoritesUtil
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.voltron.GraphQLClient
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.GraphqlUserFavorites
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch
import com.dranotix.voltron.datamodel.UserItem
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timber.log.Timber

class UserFavoriteRemoteDataSourceImpl @Inject constructor() : UserFavoriteRemoteDataSource {
    /**
     * Suspends until both the token fetch and the query callback have run; the continuation may be
     * resumed only once.
     */
    override suspend fun getUserFavorites(): List<UserItem> =
        suspendCoroutine { continuation ->
            TMAuthenticationManager.getInstance()
                .fetchAccessTokenAsync { accessToken: String ->
                    val jsonObject: JSONObject = FavoritesUtil.buildJSONObjectFavorites(accessToken)
                    // The token goes into both the JSON body and the cookie headers below.
                    val requestBody = jsonObject.toString()
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                    Timber.i("XXX-UserFavoriteRemoteDataSourceImpl queryUserFavorites request built")

                    val apiKey = ApigeeKeyHelper.getAPIKeyForUS(SharedToolkit.getApplicationContext())
                    GraphQLClient.getInstance()
                        .queryUserFavorites(
                            apiKey,
                            requestBody,
                            CookieUtil.getCookieHeaders(accessToken)
                        )
                        .execute(object : NetworkCallback<GraphqlUserFavorites> {
                            override fun onSuccess(result: GraphqlUserFavorites?) {
                                Timber.i("XXX-FavoritesUtil queryUserFavorites onSuccess")

                                // A missing result, data block or favorites list at any level
                                // yields an empty list rather than an error.
                                val items =
                                    result?.data()?.trackingFavoritesV2()?.items() ?: emptyList()
                                continuation.resume(items)
                            }

                            override fun onFail(error: NetworkFailure?) {
                                Timber.i("XXX-FavoritesUtil queryUserFavorites onFail")
                                // Resuming with the NetworkFailure makes the caller of
                                // getUserFavorites throw it.
                                error?.let { continuation.resumeWithException(it) }
                            }
                        })
                }
        }

    /**
     * Wraps the attraction in a single Artist and hands it, with didAddToPreferenceAPI, to
     * FavoritesUtil.insertEventAndArtists, then returns the attraction id; the callback tells
     * whether the add went through.
     */
    override suspend fun addUserFavorite(
        favoriteAttraction: ForYouAttraction,
        didAddToPreferenceAPI: (Boolean, List<TrackingFavoritePushBatch>) -> Unit
    ): String =
        suspendCoroutine { continuation ->
            val entities: MutableList<AbstractEntity> = ArrayList()
            val artist: AbstractEntity = Artist()
            // The attraction id serves as both the tap id and the discovery id of the wrapped
            // Artist.
            artist.tapId = favoriteAttraction.id
            artist.discoveryID = favoriteAttraction.id
            entities.add(artist)
            FavoritesUtil.insertEventAndArtists(entities, didAddToPreferenceAPI)
            // Resumes right after the hand-off, so the returned id says nothing about whether the
            // add succeeded.
            continuation.resume(favoriteAttraction.id)
        }
}
