/*
 * Posts caller-built GraphQL bodies about favourites to one of two hosts, passing an API key as a
 * query parameter and reading each answer into its own data model. The endpoint code picks the
 * host only when the first request builds the Retrofit interface. That interface is then shared by
 * all four request methods and guarded by the object's lock. Each public method builds a Retrofit
 * call and wraps it in a RetrofitExecutor with a BodyMapper for that answer type, then in a
 * NetworkCall. The two methods that take extra headers pass them through after replacing a null
 * map.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.datamodel.Graphql;
import com.dranotix.voltron.datamodel.GraphqlFavoriteRemove;
import com.dranotix.voltron.datamodel.GraphqlSinglePush;
import com.dranotix.voltron.datamodel.GraphqlUserFavorites;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.BodyMapper;

import java.util.Collections;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Sends the favourites GraphQL requests (the JSON bodies are built by the caller) and reads the
 * answers into the Graphql data models.
 */
public class GraphQLClient implements VoltronUnit {

    private static final String GRAPHQL_PROD_BASE = "https://graphql.service.example/";
    private static final String GRAPHQL_QA_BASE = "https://graphql-qa.service.example/";
    private static final InitializationException ENDPOINT_EXCEPTION =
            new InitializationException("Endpoint not defined. This is an internal error.");

    private final int endpoint;
    private GraphQLApi graphQLApi;

    /**
     * @param endpoint 0 production, 1 QA.
     */
    public GraphQLClient(int endpoint) {
        this.endpoint = endpoint;
    }

    public static GraphQLClient getInstance() throws InitializationException {
        return Voltron.getUnit(GraphQLClient.class);
    }

    int getEndpoint() {
        return endpoint;
    }

    /**
     * Only codes 0 and 1 are known here. Code 2, or any other, throws ENDPOINT_EXCEPTION, and it
     * does so when getGraphQLApi first runs.
     */
    static String getEndpointUrl(int endpoint) throws InitializationException {
        switch (endpoint) {
            case 0:
                return GRAPHQL_PROD_BASE;
            case 1:
                return GRAPHQL_QA_BASE;
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    private synchronized GraphQLApi getGraphQLApi() {
        if (graphQLApi == null) {
            // This is built once and then reused by every request method. An invalid endpoint code
            // throws from this line on the first request.
            graphQLApi = UnitApiProvider.create(getEndpointUrl(endpoint), GraphQLApi.class);
        }
        return graphQLApi;
    }

    public NetworkCall<Graphql> pushLegacyFavorites(String apiKey, RequestBody requestBody) {
        // The RequestBody is sent as given, so its JSON text and content type are both the
        // caller's.
        Call<Graphql> call = getGraphQLApi().pushLegacyFavorites(apiKey, requestBody);
        return new NetworkCall<>(new RetrofitExecutor<>(new BodyMapper<Graphql>(), call));
    }

    public NetworkCall<GraphqlSinglePush> pushNewFavorite(String apiKey, RequestBody requestBody) {
        Call<GraphqlSinglePush> call = getGraphQLApi().pushNewFavorite(apiKey, requestBody);
        return new NetworkCall<>(new RetrofitExecutor<>(new BodyMapper<GraphqlSinglePush>(), call));
    }

    public NetworkCall<GraphqlUserFavorites> queryUserFavorites(String apiKey, RequestBody requestBody,
                                                                Map<String, String> headers) {
        // Unlike the two push methods, this request can carry extra headers supplied per call.
        Call<GraphqlUserFavorites> call =
                getGraphQLApi().queryUserFavorites(apiKey, requestBody, orEmpty(headers));
        return new NetworkCall<>(new RetrofitExecutor<>(new BodyMapper<GraphqlUserFavorites>(), call));
    }

    public NetworkCall<GraphqlFavoriteRemove> removeFavoriteID(String apiKey, RequestBody requestBody,
                                                               Map<String, String> headers) {
        Call<GraphqlFavoriteRemove> call =
                getGraphQLApi().removeFavoriteID(apiKey, requestBody, orEmpty(headers));
        return new NetworkCall<>(new RetrofitExecutor<>(new BodyMapper<GraphqlFavoriteRemove>(), call));
    }

    private static Map<String, String> orEmpty(Map<String, String> headers) {
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    /**
     * All four methods POST to the same "graphql" path with the key as the apikey query parameter.
     * They differ only in the type Retrofit reads the answer into, and in whether per-call headers
     * are added.
     */
    interface GraphQLApi {
        @POST("graphql")
        Call<Graphql> pushLegacyFavorites(@Query("apikey") String apiKey, @Body RequestBody body);

        @POST("graphql")
        Call<GraphqlSinglePush> pushNewFavorite(@Query("apikey") String apiKey, @Body RequestBody body);

        @POST("graphql")
        Call<GraphqlUserFavorites> queryUserFavorites(@Query("apikey") String apiKey, @Body RequestBody body,
                                                      @HeaderMap Map<String, String> headers);

        @POST("graphql")
        Call<GraphqlFavoriteRemove> removeFavoriteID(@Query("apikey") String apiKey, @Body RequestBody body,
                                                     @HeaderMap Map<String, String> headers);
    }
}
