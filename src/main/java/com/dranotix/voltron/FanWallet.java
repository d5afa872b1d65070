/*
 * Exchanges a member's access token for a client token by a POST whose Authorization header
 * carries the token. The endpoint code (0, 1 or 2) picks the host only when the first fetch builds
 * the Retrofit interface, which is then cached under the object's lock. Every fetchClientToken
 * returns a new NetworkCall around a RetrofitExecutor that reads the answer body as
 * ClientTokenData.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.datamodel.ClientTokenData;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.BodyMapper;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Exchanges the member's access token for a Fan Wallet client token.
 */
public class FanWallet implements VoltronUnit {

    private static final String FAN_WALLET_PROD_BASE = "https://fanwallet.service.example/";
    private static final String FAN_WALLET_INTQA_BASE = "https://fanwallet-intqa.service.example/";
    private static final String FAN_WALLET_PRE_PROD_BASE = "https://fanwallet-preprod.service.example/";
    private static final InitializationException ENDPOINT_EXCEPTION =
            new InitializationException("Endpoint not defined. This is an internal error.");

    private final int endpoint;
    private FanWalletApi fanWalletApi;

    /**
     * @param endpoint 0 production, 1 integration QA, 2 pre-production.
     */
    public FanWallet(int endpoint) {
        this.endpoint = endpoint;
    }

    public static FanWallet getInstance() throws InitializationException {
        return Voltron.getUnit(FanWallet.class);
    }

    int getEndpoint() {
        return endpoint;
    }

    static String getEndpointUrl(int endpoint) throws InitializationException {
        switch (endpoint) {
            case 0:
                return FAN_WALLET_PROD_BASE;
            case 1:
                return FAN_WALLET_INTQA_BASE;
            case 2:
                return FAN_WALLET_PRE_PROD_BASE;
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    private synchronized FanWalletApi getFanWalletApi() {
        if (fanWalletApi == null) {
            // This is created once, on the first fetch, and reused afterwards. An endpoint code
            // other than 0, 1 or 2 throws from getEndpointUrl at this point rather than in the
            // constructor.
            fanWalletApi = UnitApiProvider.create(getEndpointUrl(endpoint), FanWalletApi.class);
        }
        return fanWalletApi;
    }

    public NetworkCall<ClientTokenData> fetchClientToken(String accessToken) {
        // The token is sent as "Bearer <token>". A null token is concatenated as the text "null",
        // so the header is still sent.
        Call<ClientTokenData> call = getFanWalletApi().clientToken("Bearer " + accessToken);
        return new NetworkCall<>(new RetrofitExecutor<>(new BodyMapper<ClientTokenData>(), call));
    }

    interface FanWalletApi {
        @POST("fan-wallet/v1/client-token")
        Call<ClientTokenData> clientToken(@Header("Authorization") String authorization);
    }
}
