package com.dranotix.mobile.android.library.ui.search;

import android.content.res.Resources;

import com.dranotix.mobile.android.library.ui.mvp.model.TmModel;
import com.dranotix.voltron.Mas;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.datamodel.SearchSuggestionsData;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Model of the search screen: asks the mobile API (Mas) for the artists, venues and events that
 * match the text typed so far, near the user's location when one is known. One request runs at a
 * time: a new one cancels the one before, whose answer is then dropped.
 */
public class SearchDataSource extends TmModel {

    static final String PARAM_LAT_LONG = "latlong";

    private final Mas mas;
    private NetworkCall<SearchSuggestionsData> pendingCall;
    private String latLong;

    public SearchDataSource(Mas mas, Resources res) {
        super(res);
        this.mas = mas;
    }

    /**
     * The location the suggestions are looked up near; without one they are not tied to a place.
     */
    public void setLocation(double latitude, double longitude) {
        latLong = String.format(Locale.US, "%f,%f", latitude, longitude);
    }

    public boolean hasLocation() {
        return latLong != null;
    }

    public void fetchSuggestions(String keyword, NetworkCallback<SearchSuggestionsData> callback) {
        cancel();
        Map<String, String> parameters = null;
        if (latLong != null) {
            parameters = new HashMap<>();
            parameters.put(PARAM_LAT_LONG, latLong);
        }
        pendingCall = mas.getSearchSuggestions(keyword, parameters);
        pendingCall.execute(callback);
    }

    public void cancel() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }
}
