/*
 * Runs one event search through LightEventSearch and reports the result to a
 * SearchResultEventsCallback. start builds the query map for either the nearby search or the
 * outside-area search. It uses the location-bound call when latLon is present and the
 * location-free call otherwise, then executes it. The isEventsNearbySearch flag is captured by the
 * anonymous callback and routes success and failure to the matching pair of callback methods. The
 * call is kept in a field so cancel can stop it.
 */
package com.dranotix.mobile.android.library.handlers;

import android.text.TextUtils;

import com.obrenor.app.model.LatLon;
import com.dranotix.mobile.android.library.util.AppDomainUtils;
import com.dranotix.voltron.LightEventSearch;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.SearchResultsData;

import java.util.HashMap;
import java.util.Map;

public class SearchResultHandler {

    public interface SearchResultEventsCallback {
        void onEventsNearbySearchSuccess(SearchResultsData result);
        void onEventsNearbySearchFailure();

        void onEventsOutsideAreaSearchSuccess(SearchResultsData result);
        void onEventsOutsideAreaSearchFailure();
    }

    private SearchResultEventsCallback callback;
    /**
     * start overwrites this field each time, so cancel acts only on the most recent search.
     */
    private NetworkCall<SearchResultsData> lightEventNetworkCall;

    public SearchResultHandler(SearchResultEventsCallback callback) {
        this.callback = callback;
    }

    public void start(String search, LatLon latLon, int totalStartIndex, final boolean isEventsNearbySearch) {

        // totalStartIndex goes into the "start" parameter as an offset. For example, 100 with 50
        // rows per request asks for the results after the first two blocks of 50.
        Map<String, String> parameters = isEventsNearbySearch ? getEventsNearbySearchParamters(search, totalStartIndex) :
                getEventsOutsideAreaSearchParameters(search, totalStartIndex);
        if ( latLon != null) {
            lightEventNetworkCall = LightEventSearch.getInstance().getSearchResults(parameters, latLon.getLat(),
                    latLon.getLon());
        } else {
            lightEventNetworkCall = LightEventSearch.getInstance().getSearchResults(parameters);
        }
        lightEventNetworkCall.execute(new NetworkCallback<SearchResultsData>(){
            @Override
            public void onSuccess(SearchResultsData data) {
                if ( isEventsNearbySearch ) {
                    callback.onEventsNearbySearchSuccess(data);
                } else {
                    callback.onEventsOutsideAreaSearchSuccess(data);
                }
            }

            @Override
            public void onFail(NetworkFailure failure) {
                if ( isEventsNearbySearch ) {
                    callback.onEventsNearbySearchFailure();
                } else {
                    callback.onEventsOutsideAreaSearchFailure();
                }
            }
        });
    }

    /**
     * Nearby query: 50 rows from the given offset, within 75 miles, sorted by event date and then
     * proximity. A "keyword" entry is added only when search is neither null nor empty.
     */
    private Map<String, String> getEventsNearbySearchParamters(String search, int totalStartIndex) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("start", Integer.toString(totalStartIndex));
        parameters.put("rows", Integer.toString(50));
        if (!TextUtils.isEmpty(search)) {
            parameters.put("keyword", search);
        }
        parameters.put("radius", "75");
        parameters.put("radiusUnit", "miles");
        parameters.put("sort", "event_date asc, proximity");
        parameters.put("domain", AppDomainUtils.getDomainString());
        return parameters;
    }

    /**
     * Outside-area query: same paging and keyword rule as the nearby one, but with a 5000-mile
     * radius and a sort by date only. pageNumber is written into "start" unchanged.
     */
    private Map<String, String> getEventsOutsideAreaSearchParameters(String searchText, int pageNumber) {

        Map<String, String> parameters = new HashMap<>();
        parameters.put("start", Integer.toString(pageNumber));
        parameters.put("rows", Integer.toString(50));

        if(!TextUtils.isEmpty(searchText)){
            parameters.put("keyword", searchText);
        }

        parameters.put("radius", "5000");
        parameters.put("radiusUnit", "miles");
        parameters.put("sort", "event_date asc");
        parameters.put("domain", AppDomainUtils.getDomainString());

        return parameters;
    }

    /**
     * Does nothing before the first start. The field keeps the cancelled call afterwards.
     */
    public void cancel() {
        if(lightEventNetworkCall != null) {
            lightEventNetworkCall.cancel();
        }
    }

}
