/*
 * Sends disclosure events as POST requests to one of three hosts, chosen by the constructor's
 * endpoint code, with the party id as a query parameter. The code is stored at construction but
 * turned into a base URL only when the first send builds the Retrofit interface. That interface is
 * then kept and reused under the object's lock. Each sendDisclosure wraps a fresh Retrofit call in
 * a RetrofitExecutor and a NetworkCall for the caller to run.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.BodyMapper;
import com.dranotix.voltron.param.DisclosureBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Sends disclosure events to the Divolte collector, under the party id of this install.
 */
public class Divolte implements VoltronUnit {

    /**
     * Each base URL ends in a slash, which Retrofit needs so that the relative path "disclosure"
     * is appended to it.
     */
    private static final String DIVOLTE_PROD_BASE = "https://divolte.service.example/";
    private static final String DIVOLTE_INTQA_BASE = "https://divolte-intqa.service.example/";
    private static final String DIVOLTE_PRE_PROD_BASE = "https://divolte-preprod.service.example/";
    private static final InitializationException ENDPOINT_EXCEPTION =
            new InitializationException("Endpoint not defined. This is an internal error.");

    private final int endpoint;
    private DivolteApi divolteApi;

    /**
     * @param endpoint 0 production, 1 integration QA, 2 pre-production.
     */
    public Divolte(int endpoint) {
        this.endpoint = endpoint;
    }

    public static Divolte getInstance() throws InitializationException {
        return Voltron.getUnit(Divolte.class);
    }

    int getEndpoint() {
        return endpoint;
    }

    static String getEndpointUrl(int endpoint) throws InitializationException {
        switch (endpoint) {
            case 0:
                return DIVOLTE_PROD_BASE;
            case 1:
                return DIVOLTE_INTQA_BASE;
            case 2:
                return DIVOLTE_PRE_PROD_BASE;
            default:
                // Any other code, such as 3 or -1, throws here. The lookup runs only from
                // getDivolteApi, so a bad code given to the constructor surfaces on the first
                // send, not at construction.
                throw ENDPOINT_EXCEPTION;
        }
    }

    private synchronized DivolteApi getDivolteApi() {
        if (divolteApi == null) {
            divolteApi = UnitApiProvider.create(getEndpointUrl(endpoint), DivolteApi.class);
        }
        return divolteApi;
    }

    public NetworkCall<Void> sendDisclosure(String partyId, DisclosureBody body) {
        Call<Void> call = getDivolteApi().sendDisclosure(partyId, body);
        // The call is built but not yet sent, since Retrofit sends only when a call is executed.
        // The Void BodyMapper means no answer body is expected.
        return new NetworkCall<>(new RetrofitExecutor<>(new BodyMapper<Void>(), call));
    }

    interface DivolteApi {
        @POST("disclosure")
        Call<Void> sendDisclosure(@Query("p") String partyId, @Body DisclosureBody body);
    }
}
