package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.BodyMapper;
import com.dranotix.voltron.internal.params.DecisionRequestBody;
import com.dranotix.voltron.internal.response.DecisionResponseBody;
import com.dranotix.voltron.param.MonetateEvent;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The personalization service: sends the app's events (a decision request, custom variables)
 * and returns the decisions (actions and the impressions to report) for this device.
 */
public class Monetate implements VoltronUnit {

    private static final String MONETATE_PROD_BASE = "https://engine.personalization.example/api/engine/v1/";
    private static final String MONETATE_INTQA_BASE = "https://engine-intqa.personalization.example/api/engine/v1/";
    private static final String CHANNEL = "app/android";
    private static final InitializationException ENDPOINT_EXCEPTION =
            new InitializationException("Endpoint not defined. This is an internal error.");

    private final int endpoint;
    private MonetateApi monetateApi;

    /**
     * @param endpoint 0 production, 1 integration QA.
     */
    public Monetate(int endpoint) {
        this.endpoint = endpoint;
    }

    public static Monetate getInstance() throws InitializationException {
        return Voltron.getUnit(Monetate.class);
    }

    int getEndpoint() {
        return endpoint;
    }

    static String getEndpointUrl(int endpoint) throws InitializationException {
        switch (endpoint) {
            case 0:
                return MONETATE_PROD_BASE;
            case 1:
                return MONETATE_INTQA_BASE;
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    private synchronized MonetateApi getMonetateApi() {
        if (monetateApi == null) {
            monetateApi = UnitApiProvider.create(getEndpointUrl(endpoint), MonetateApi.class);
        }
        return monetateApi;
    }

    /**
     * @param customerId The signed-in member's id, or null.
     * @param monetateId The id the service gave this device before, or null.
     * @param events     The events to send.
     */
    public NetworkCall<DecisionResponseBody> fetchMonetateDecisions(String customerId, String monetateId,
                                                                    List<MonetateEvent> events) {
        DecisionRequestBody body = new DecisionRequestBody(CHANNEL, monetateId, customerId, events);
        Call<DecisionResponseBody> call = getMonetateApi().decide(body);
        return new NetworkCall<>(new RetrofitExecutor<>(new BodyMapper<DecisionResponseBody>(), call));
    }

    interface MonetateApi {
        @POST("decide")
        Call<DecisionResponseBody> decide(@Body DecisionRequestBody body);
    }
}
