/*
 * Exposes the favourites web page's JavaScript calls to the app: each method logs its name with
 * Timber and forwards its arguments to the FavoritesWebviewListener, with didPerformAction first
 * turning the JSON text into a map.
 */
package com.dranotix.mobile.android.library.tracking.ual.favorites

import android.webkit.JavascriptInterface
import org.json.JSONObject
import timber.log.Timber

/**
 * The JavaScript bridge of the favourites web page: each call is passed on to the listener.
 */
class FavoritesWebviewJsInterface(private val listener: FavoritesWebviewListener) {

    @JavascriptInterface
    fun goToDiscovery(jsonString: String, discoveryIDType: String) {
        Timber.i("FavoritesWebviewJsInterface goToDiscovery")
        listener.goToDiscovery(jsonString, discoveryIDType)
    }

    @JavascriptInterface
    fun goToFavoritesSearch() {
        Timber.i("FavoritesWebviewJsInterface goToFavoritesSearch")
        listener.goToFavoritesSearch()
    }

    @JavascriptInterface
    fun goToSignInOrSignUp() {
        Timber.i("FavoritesWebviewJsInterface goToSignInOrSignUp")
        listener.goToSignInOrSignUp()
    }

    @JavascriptInterface
    fun goToGetCurrentLocation(data: String) {
        Timber.i("FavoritesWebviewJsInterface goToGetCurrentLocation")
        listener.goToGetCurrentLocation(data)
    }

    @JavascriptInterface
    fun favoritesFinishLoading(jsonString: String) {
        Timber.i("FavoritesWebviewJsInterface favoritesFinishLoading")
        listener.favoritesFinishLoading(jsonString)
    }

    /**
     * The page sends the action as a JSON object; its fields are passed on as strings.
     */
    @JavascriptInterface
    fun didPerformAction(jsonString: String) {
        Timber.i("FavoritesWebviewJsInterface didPerformAction")
        try {
            val json = JSONObject(jsonString)
            val map = HashMap<String, String>()
            // optString renders every value as text, e.g. {"count":2} maps count to "2".
            json.keys().forEach { key -> map[key] = json.optString(key) }
            listener.didPerformAction(map)
        } catch (e: Exception) {
            // A payload that is not a JSON object is only logged; the listener is not called.
            Timber.e(e, "FavoritesWebviewJsInterface didPerformAction: bad payload")
        }
    }
}
