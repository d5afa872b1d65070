/*
 * Describes the "Search" event for mParticle, storing the term, whether it was auto-selected or
 * typed, and the search location, plus a Google.Category flag carrying the term.
 */
package com.dranotix.android.shared.tracking;

import androidx.collection.ArrayMap;

import com.mparticle.MParticle;

import java.util.Map;

public class SearchParams implements ParamProvider {

    private static final String EVENT_NAME = "Search";
    private static final String SEARCH_TERM = "Search Term";
    private static final String SEARCH_TYPE = "Search Type";
    private static final String SEARCH_LOCATION = "Search Location";
    private static final String AUTO_SELECTED = "Auto-selected";
    private static final String USER_SELECTED = "User Inputted";

    /**
     * Both maps are static and shared by every instance, so each constructor overwrites the same
     * keys; after searches for "a" then "b", the first instance also returns "b".
     */
    private static final Map<String, String> params = new ArrayMap<>();
    private static final Map<String, String> customFlags = new ArrayMap<>();

    public SearchParams(String searchTerm, int searchLocation, boolean isAutoSelected) {
        params.put(SEARCH_TERM, searchTerm);
        params.put(SEARCH_TYPE, isAutoSelected ? AUTO_SELECTED : USER_SELECTED);
        // The location number is stored as its decimal string, e.g. 3 becomes "3".
        params.put(SEARCH_LOCATION, String.valueOf(searchLocation));

        customFlags.put("Google.Category", searchTerm);
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return customFlags;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Search;
    }
}
