/*
 * Builds calls to the light events search on the TAP v2 host that the unit's endpoint number
 * selects. The Retrofit interface is created on the first search and reused after that. Each
 * search copies the caller's parameters into a fresh map, so this code leaves the caller's map
 * unchanged. It wraps the Retrofit call in a NetworkCall whose BodyMapper hands back the parsed
 * SearchResultsData. The place-based overload adds a latlong parameter and then goes through the
 * plain overload.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.datamodel.SearchResultsData;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.BodyMapper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The light event search: pages of events found by the caller's parameters (start, rows, sort,
 * marketId, venueId, attractionId, startDate, endDate, domain, ...), optionally around a place.
 */
public class LightEventSearch implements VoltronUnit {

    private static final String SEARCH_PROD_BASE = "https://api.service.example/tap/v2/";
    private static final String SEARCH_INTQA_BASE = "https://api-intqa.service.example/tap/v2/";
    private static final String SEARCH_PRE_PROD_BASE = "https://api-preprod.service.example/tap/v2/";
    private static final String PARAM_LAT_LONG = "latlong";
    private static final InitializationException ENDPOINT_EXCEPTION =
            new InitializationException("Endpoint not defined. This is an internal error.");

    private final int endpoint;
    private LightEventSearchApi searchApi;

    /**
     * @param endpoint 0 production, 1 integration QA, 2 pre-production.
     */
    public LightEventSearch(int endpoint) {
        this.endpoint = endpoint;
    }

    public static LightEventSearch getInstance() throws InitializationException {
        return Voltron.getUnit(LightEventSearch.class);
    }

    int getEndpoint() {
        return endpoint;
    }

    /**
     * Maps the endpoint number to a base URL; any number other than 0, 1 or 2 throws the shared
     * ENDPOINT_EXCEPTION.
     */
    static String getEndpointUrl(int endpoint) throws InitializationException {
        switch (endpoint) {
            case 0:
                return SEARCH_PROD_BASE;
            case 1:
                return SEARCH_INTQA_BASE;
            case 2:
                return SEARCH_PRE_PROD_BASE;
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    /**
     * Synchronized so that concurrent first searches create only one API instance. If the endpoint
     * number is unknown, the exception from getEndpointUrl leaves searchApi null, so every later
     * search throws again.
     */
    private synchronized LightEventSearchApi getSearchApi() {
        if (searchApi == null) {
            searchApi = UnitApiProvider.create(getEndpointUrl(endpoint), LightEventSearchApi.class);
        }
        return searchApi;
    }

    public NetworkCall<SearchResultsData> getSearchResults(Map<String, String> parameters) {
        Map<String, String> query = parameters == null
                ? new HashMap<String, String>() : new HashMap<>(parameters);
        Call<SearchResultsData> call = getSearchApi().search(query);
        return new NetworkCall<>(new RetrofitExecutor<>(new BodyMapper<SearchResultsData>(), call));
    }

    /**
     * The same search, sorted and filtered around the given place.
     */
    public NetworkCall<SearchResultsData> getSearchResults(Map<String, String> parameters,
                                                           double latitude, double longitude) {
        Map<String, String> query = parameters == null
                ? new HashMap<String, String>() : new HashMap<>(parameters);
        // Replaces any latlong the caller passed. Locale.US keeps the decimal point a dot, so it
        // cannot clash with the comma separator. %f gives six decimals, so 40.51 and -73.5 become
        // "40.510000,-73.500000".
        query.put(PARAM_LAT_LONG, String.format(Locale.US, "%f,%f", latitude, longitude));
        return getSearchResults(query);
    }

    interface LightEventSearchApi {
        @GET("events/light")
        Call<SearchResultsData> search(@QueryMap Map<String, String> query);
    }
}
