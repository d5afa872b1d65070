/*
 * Turns a numeric endpoint into one of three discovery base URLs, builds the Retrofit API on it at
 * the first request, and wraps each request so that a mapper turns the response into data objects.
 * The events and host-id lookups both build their parameters through EventSearchQuery's query map.
 * getDiscoveryIds instead returns a plain Retrofit Call, DiscoveryIdsCall, which runs the events
 * request and reduces its answer to ids.
 */
package com.dranotix.voltron;

import com.dranotix.discoveryapi.ConstantsKt;
import com.dranotix.voltron.datamodel.DiscoveryAttractionsContainerData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventsContainerData;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.DiscoveryAttractionsContainerMapper;
import com.dranotix.voltron.internal.datamapper.event.DiscoveryEventsContainerMapper;
import com.dranotix.voltron.internal.response.DiscoveryAttractionsContainerResponse;
import com.dranotix.voltron.internal.response.event.DiscoveryEventsContainerResponse;
import com.dranotix.voltron.query.EventSearchQuery;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The discovery service: pages of events found by a query (ids, attractions, market, dates, ...),
 * attractions by id, and the discovery ids of events known by their host-system ids.
 */
public class Discovery implements VoltronUnit {

    private static final String DISCOVERY_PROD_BASE = "https://app.dranotix.com/discovery/v2/";
    private static final String DISCOVERY_ALPHA_BASE = "https://app.alpha.discovery.example/discovery/v2/";
    private static final String DISCOVERY_BETA_BASE = "https://app.beta.discovery.example/discovery/v2/";
    private static final String RESOURCE_EVENTS = "events";
    /**
     * One exception object, made once, is thrown for every unknown endpoint number.
     */
    private static final InitializationException ENDPOINT_EXCEPTION =
            new InitializationException("Endpoint not defined. This is an internal error.");

    private final int endpoint;
    private final MapperProvider mapperProvider;
    /**
     * Made at the first request by getDiscoveryApi and kept; null until then.
     */
    private DiscoveryApi discoveryApi;

    /**
     * @param endpoint 0 production, 1 alpha, 2 beta.
     */
    public Discovery(int endpoint) {
        // The number is not checked here; an unknown one fails only when the first request builds
        // the API.
        this.endpoint = endpoint;
        this.mapperProvider = new MapperProvider();
    }

    /**
     * Looks the unit up through Voltron rather than creating one.
     */
    public static Discovery getInstance() throws InitializationException {
        return Voltron.getUnit(Discovery.class);
    }

    int getEndpoint() {
        return endpoint;
    }

    static String getEndpointUrl(int endpoint) throws InitializationException {
        // For example 1 gives the alpha base, and 3 throws ENDPOINT_EXCEPTION.
        switch (endpoint) {
            case 0:
                return DISCOVERY_PROD_BASE;
            case 1:
                return DISCOVERY_ALPHA_BASE;
            case 2:
                return DISCOVERY_BETA_BASE;
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    /**
     * Synchronized so that threads making their first requests at once share one API object rather
     * than each creating its own.
     */
    private synchronized DiscoveryApi getDiscoveryApi() {
        if (discoveryApi == null) {
            discoveryApi = UnitApiProvider.create(getEndpointUrl(endpoint), DiscoveryApi.class);
        }
        return discoveryApi;
    }

    /**
     * A page of events found by the query parameters (see {@link EventSearchQuery#queryMap()}).
     */
    public NetworkCall<DiscoveryEventsContainerData> getEventsList(Map<String, String> query) {
        // A null query means no filters; the copy keeps later changes to the caller's map out of
        // the request.
        Map<String, String> parameters = query == null
                ? new HashMap<String, String>() : new HashMap<>(query);
        // Creating the Retrofit call sends nothing; the request goes out only when the call is
        // executed or enqueued.
        Call<DiscoveryEventsContainerResponse> call = getDiscoveryApi().getEvents(parameters);
        return new NetworkCall<>(new RetrofitExecutor<>(
                mapperProvider.getDataMapper(DiscoveryEventsContainerMapper.class), call));
    }

    /**
     * The events of the given discovery ids, in one page as large as the list.
     */
    public NetworkCall<DiscoveryEventsContainerData> getEventsList(List<String> eventIds) {
        // The page size is the list's length, so every id fits in one page: three ids ask for a
        // page of three.
        return getEventsList(EventSearchQuery.builder()
                .setPageSize(eventIds.size())
                .setEventIds(eventIds)
                .build()
                .queryMap());
    }

    /**
     * The attractions of the given id (a page of at most one).
     */
    public NetworkCall<DiscoveryAttractionsContainerData> getAttractionDetails(String attractionId) {
        Call<DiscoveryAttractionsContainerResponse> call = getDiscoveryApi().getAttractions(attractionId);
        return new NetworkCall<>(new RetrofitExecutor<>(
                mapperProvider.getDataMapper(DiscoveryAttractionsContainerMapper.class), call));
    }

    /**
     * The discovery ids of the events that the host system knows by the given ids. The answer's
     * body is the list of discovery ids, in the order of the events found.
     */
    public Call<List<String>> getDiscoveryIds(List<String> hostEventIds) {
        // Filters by the host ids as entity ids from the DISCOVER_US source, again with one page
        // as large as the list.
        Map<String, String> query = EventSearchQuery.builder()
                .setPageSize(hostEventIds.size())
                .setEntityIds(hostEventIds)
                .setSource(ConstantsKt.DISCOVER_US)
                .build()
                .queryMap();
        // The path value "events" makes the request "events.json", the same resource getEvents
        // uses, but with the ids mapper applied by DiscoveryIdsCall.
        return new DiscoveryIdsCall(getDiscoveryApi().getConvertedIds(RESOURCE_EVENTS, query),
                mapperProvider.getDataMapper(DiscoveryEventsContainerMapper.class));
    }

    /**
     * Paths are relative to the base URL, so with endpoint 0 getEvents requests the production
     * base followed by events.json.
     */
    interface DiscoveryApi {
        @GET("events.json")
        Call<DiscoveryEventsContainerResponse> getEvents(@QueryMap Map<String, String> query);

        @GET("attractions.json")
        Call<DiscoveryAttractionsContainerResponse> getAttractions(@Query("id") String attractionId);

        @GET("{resource}.json")
        Call<DiscoveryEventsContainerResponse> getConvertedIds(@Path("resource") String resource,
                                                                @QueryMap Map<String, String> query);
    }

    /**
     * A call for the discovery ids: runs the events call and hands on the ids of its events. An
     * error answer is handed on with its error body.
     */
    static final class DiscoveryIdsCall implements Call<List<String>> {

        private final Call<DiscoveryEventsContainerResponse> call;
        private final DiscoveryEventsContainerMapper mapper;

        DiscoveryIdsCall(Call<DiscoveryEventsContainerResponse> call, DiscoveryEventsContainerMapper mapper) {
            this.call = call;
            this.mapper = mapper;
        }

        /**
         * A success without a body yields an empty list rather than null; the raw response is kept
         * either way, so status and headers stay visible.
         */
        private Response<List<String>> toIds(Response<DiscoveryEventsContainerResponse> response) {
            if (!response.isSuccessful()) {
                return Response.error(response.errorBody(), response.raw());
            }
            List<String> ids = response.body() == null
                    ? Collections.<String>emptyList() : mapper.mapEventIds(response.body());
            return Response.success(ids, response.raw());
        }

        @Override
        public Response<List<String>> execute() throws IOException {
            // Blocks on the wrapped call; I/O failures pass through, and HTTP errors come back as
            // error responses, not exceptions.
            return toIds(call.execute());
        }

        @Override
        public void enqueue(final Callback<List<String>> callback) {
            call.enqueue(new Callback<DiscoveryEventsContainerResponse>() {
                @Override
                public void onResponse(Call<DiscoveryEventsContainerResponse> c,
                                       Response<DiscoveryEventsContainerResponse> response) {
                    // Reports this wrapper, not the inner call, to the callback, so callers can
                    // cancel or clone what they hold.
                    callback.onResponse(DiscoveryIdsCall.this, toIds(response));
                }

                @Override
                public void onFailure(Call<DiscoveryEventsContainerResponse> c, Throwable t) {
                    callback.onFailure(DiscoveryIdsCall.this, t);
                }
            });
        }

        /**
         * State, cancelling, request and timeout all belong to the wrapped call; this wrapper
         * keeps none of its own.
         */
        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }

        @Override
        public Call<List<String>> clone() {
            // Clones the inner call so the copy can run again; the mapper is shared.
            return new DiscoveryIdsCall(call.clone(), mapper);
        }

        @Override
        public Request request() {
            return call.request();
        }

        @Override
        public Timeout timeout() {
            return call.timeout();
        }
    }
}
