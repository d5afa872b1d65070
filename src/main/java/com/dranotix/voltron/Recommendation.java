/*
 * Builds calls to the recommendations service on the host that the unit's endpoint number selects,
 * through one Retrofit interface created on first use. Click tracking sends a GET to the given
 * path and hands back the answer's body as text through TextMapper. Artist recommendations are
 * parsed into PersonalizedRecommendations and passed through by the nested BodyMapper. Both wrap
 * their call in a NetworkCall, so nothing is sent until the caller executes it.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;

import com.dranotix.voltron.datamodel.PersonalizedRecommendations;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The recommendations service. A click on a recommended event is reported by calling the
 * tracking path that came with that recommendation.
 */
public class Recommendation implements VoltronUnit {

    private static final String RECOMMENDATION_PROD_BASE = "https://recommendations.service.example/";
    private static final String RECOMMENDATION_QA_BASE = "https://recommendations-qa.service.example/";
    private static final InitializationException ENDPOINT_EXCEPTION =
            new InitializationException("Endpoint not defined. This is an internal error.");

    private final int endpoint;
    private RecommendationApi recommendationApi;

    /**
     * @param endpoint 0 production, 1 QA.
     */
    public Recommendation(int endpoint) {
        this.endpoint = endpoint;
    }

    public static Recommendation getInstance() throws InitializationException {
        return Voltron.getUnit(Recommendation.class);
    }

    int getEndpoint() {
        return endpoint;
    }

    /**
     * Only 0 and 1 are known; any other number throws ENDPOINT_EXCEPTION out of
     * getRecommendationApi and each public call.
     */
    static String getEndpointUrl(int endpoint) throws InitializationException {
        switch (endpoint) {
            case 0:
                return RECOMMENDATION_PROD_BASE;
            case 1:
                return RECOMMENDATION_QA_BASE;
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    private synchronized RecommendationApi getRecommendationApi() {
        if (recommendationApi == null) {
            recommendationApi = UnitApiProvider.create(getEndpointUrl(endpoint), RecommendationApi.class);
        }
        return recommendationApi;
    }

    /**
     * @param trackingPath The click-tracking path (or full URL) of the recommendation.
     * @return The answer's body as text.
     */
    public NetworkCall<String> trackRecommendationsClick(String trackingPath) {
        // Because the interface method uses @Url, Retrofit resolves a relative path against the
        // base URL and uses a full URL as it is.
        Call<ResponseBody> call = getRecommendationApi().trackClick(trackingPath);
        return new NetworkCall<>(new RetrofitExecutor<>(new TextMapper(), call));
    }

    /**
     * The artists recommended to a user, each with its recommended events.
     *
     * @param query The query parameters (the user, market and date range asked for); may be null.
     */
    public NetworkCall<PersonalizedRecommendations> getArtistRecommendations(Map<String, String> query) {
        // The caller's map is handed to Retrofit as is, not copied. Null becomes an empty map, so
        // the request then carries no query parameters.
        Call<PersonalizedRecommendations> call = getRecommendationApi().getArtistRecommendations(
                query == null ? new HashMap<String, String>() : query);
        return new NetworkCall<>(new RetrofitExecutor<>(new BodyMapper<PersonalizedRecommendations>(), call));
    }

    /**
     * Returns the parsed body as it is; RetrofitExecutor calls it only after the answer was found
     * successful.
     */
    static class BodyMapper<T> extends DataMapper<ApiResponse<T>, T> {
        @Override
        public T mapResponse(ApiResponse<T> response) {
            return response.getBody();
        }
    }

    /**
     * Reads the whole body into a String and always closes it. A null body yields an empty string.
     * A read error is rethrown as a RuntimeException wrapping the IOException;
     * RetrofitExecutor.onExecute catches it and turns it into a NetworkFailure carrying that
     * IOException.
     */
    static class TextMapper extends DataMapper<ApiResponse<ResponseBody>, String> {
        @Override
        public String mapResponse(ApiResponse<ResponseBody> response) {
            ResponseBody body = response.getBody();
            if (body == null) {
                return "";
            }
            try {
                return body.string();
            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                body.close();
            }
        }
    }

    interface RecommendationApi {
        @GET
        Call<ResponseBody> trackClick(@Url String trackingPath);

        @GET("recommendations/artists")
        Call<PersonalizedRecommendations> getArtistRecommendations(@QueryMap Map<String, String> query);
    }
}
