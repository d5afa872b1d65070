/*
 * Bridges calls from the Discovery web page to native code. Each @JavascriptInterface method
 * receives a JSON string. Most parse it with Gson into a data class and hand the result to
 * TMDiscoveryListener, while some ignore the argument and only signal the listener. Search and
 * suggestion calls also pass the raw JSON to the optional SearchStatsTapIn, after the listener has
 * been called. Two methods override UnifiedJsInterface so that this listener handles them.
 */
package com.dranotix.prepurchase

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.dranotix.foundation.mapper.UALPageViewMapper
import com.dranotix.foundation.unified.UnifiedJsInterface
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.Error
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.data.PageTitle
import com.dranotix.prepurchase.data.Search
import com.dranotix.prepurchase.data.SearchSuggestion
import com.dranotix.promoted.model.PromotedJSON

internal class DiscoveryJsInterface(
    private val listener: TMDiscoveryListener,
    mapper: UALPageViewMapper,
    private val searchStatsTapIn: SearchStatsTapIn? = null,
) :
    UnifiedJsInterface(listener, mapper) {

    /**
     * Will pass Discovery error details based on failure.
     */
    @JavascriptInterface
    fun appviewPresentError(json: String) {
        // If Gson yields null, the !! throws a NullPointerException and didPresentError is never
        // reached.
        Gson().fromJson(json, Error::class.java)!!.let {
            listener.didPresentError(it)
        }
    }

    /**
     * Will pass Discovery supported URLs
     */
    @JavascriptInterface
    fun appviewSetSupportedURLs(json: String) {
        // Only the raw payload is logged; nothing reaches the listener from this call.
        Log.i("DiscoveryJsInterface", "disco sdk: appviewSetSupportedURLs:$json")

        // Parsed but not forwarded to the listener
        Gson().fromJson(json, ArraySupportedUrl::class.java)
    }

    /**
     * Will return bridging context for presenting Discovery’s sign in experience.
     */
    @JavascriptInterface
    fun appviewSignIn(json: String) {
        // The JSON argument is ignored; the listener posts a LoginRequested state with an empty
        // string.
        listener.didRequestSignIn()
    }


    @JavascriptInterface
    fun appviewGoToEventDetailsPage(json: String) {
        // The parsed EventDetail ends up on the listener's loadEventDetailLiveData stream.
        Gson().fromJson(json, EventDetail::class.java)!!.let {
            listener.didLoadEvent(it)
        }
    }

    /**
     * This overload and the one below trigger the same request, whether or not the page passes an
     * argument.
     */
    @JavascriptInterface
    fun appviewGetCurrentLocation(json: String) {
        listener.didRequestCurrentLocation()
    }

    @JavascriptInterface
    fun appviewGetCurrentLocation() {
        listener.didRequestCurrentLocation()
    }

    /**
     * Will pass set location details (City, Country, Latitude, Longitude).
     */
    @JavascriptInterface
    fun appviewLocationDidChange(json: String) {
        Gson().fromJson(json, Location::class.java)!!.let {
            listener.didUpdateCurrentLocation(it)
        }
    }

    /**
     * Will pass Discovery page Title.
     */
    @JavascriptInterface
    fun appviewSetTitle(json: String) {
        // There is no !! here, but reading it.title still fails if the parse returns null.
        Gson().fromJson(json, PageTitle::class.java).let {
            listener.didSetTitle(it.title)
        }
    }

    /*
       * Will return object containing search term, and SearchRecs.
       */
    @JavascriptInterface
    fun appviewDidSearch(json: String) {
        // The listener is called before the tap-in, so an exception there skips the stats. A null
        // searchStatsTapIn skips forwarding entirely.
        Gson().fromJson(json, Search::class.java)!!.let {
            listener.didSearchWith(it)
            searchStatsTapIn?.onSearch(json)
        }
    }

    /*
       * Will return object containing suggestion details.
       */
    @JavascriptInterface
    fun appviewDidSelectSearchSuggest(json: String) {
        Gson().fromJson(json, SearchSuggestion::class.java)!!.let {
            listener.didSelectSearchSuggestion(it)
            // The raw JSON is passed rather than the parsed object, because the tap-in reads its
            // own fields (request_ms, response_size_bytes) from it.
            searchStatsTapIn?.onSuggest(json)
        }
    }
    @JavascriptInterface
    override fun appviewTmPromotedClick(json: String) {
        // Overrides UnifiedJsInterface so promoted clicks go to this listener's tmPromotedAd
        // stream.
        Gson().fromJson(json, PromotedJSON::class.java)!!.let {
            listener.onTMPromotedClick(it)
        }
    }
    /*
        * Events are sent on search/suggestion bar change state events.
        */
    @JavascriptInterface
    fun appviewSearchDidAppear(json: String) {
        // The argument is unused; the listener maps this to ToolbarVisibility false, and the call
        // below maps to true.
        listener.didShowSearch()
    }

    @JavascriptInterface
    fun appviewSearchDidDisappear(json: String) {
        listener.didDismissSearch()
    }

    @JavascriptInterface
    override fun displayNativeLocationSelector(json: String) {
        // The argument is unused; the listener posts OpenLocationSelector with an empty string.
        listener.didRequestNativeLocationSelector()
    }
}
