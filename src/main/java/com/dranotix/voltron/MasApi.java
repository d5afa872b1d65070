package com.dranotix.voltron;

import com.dranotix.voltron.internal.response.SearchSuggestionsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The Mas (mobile API service) calls.
 */
public interface MasApi {

    /**
     * Events, attractions and venues that match the typed text ("q"), with the caller's other
     * parameters (e.g. marketId, domain).
     */
    @GET("/mobile/v1/search/suggestions")
    Call<SearchSuggestionsResponse> getSearchSuggestions(@QueryMap Map<String, String> query);
}
