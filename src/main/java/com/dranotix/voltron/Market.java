/*
 * Builds market lookups against the market host that the unit's endpoint number selects. Both
 * public methods share one Retrofit interface, created on first use, and wrap its call in a
 * NetworkCall whose BodyMapper returns the parsed MarketData. The two lookups hit the same
 * markets/lookup path and differ only in their query parameters: coordinates in one, a city name
 * in the other.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.datamodel.MarketData;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.BodyMapper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Finds the market (and its DMA) for a place: by coordinates or by city name, within a country.
 */
public class Market implements VoltronUnit {

    private static final String MARKET_PROD_BASE = "https://market.service.example/";
    private static final String MARKET_INTQA_BASE = "https://market-intqa.service.example/";
    private static final String MARKET_PRE_PROD_BASE = "https://market-preprod.service.example/";
    private static final InitializationException ENDPOINT_EXCEPTION =
            new InitializationException("Endpoint not defined. This is an internal error.");

    private final int endpoint;
    private MarketApi marketApi;

    /**
     * @param endpoint 0 production, 1 integration QA, 2 pre-production.
     */
    public Market(int endpoint) {
        this.endpoint = endpoint;
    }

    public static Market getInstance() throws InitializationException {
        return Voltron.getUnit(Market.class);
    }

    int getEndpoint() {
        return endpoint;
    }

    /**
     * Only 0, 1 and 2 are known; any other number throws ENDPOINT_EXCEPTION, which then also
     * escapes getMarketApi and each lookup.
     */
    static String getEndpointUrl(int endpoint) throws InitializationException {
        switch (endpoint) {
            case 0:
                return MARKET_PROD_BASE;
            case 1:
                return MARKET_INTQA_BASE;
            case 2:
                return MARKET_PRE_PROD_BASE;
            default:
                throw ENDPOINT_EXCEPTION;
        }
    }

    /**
     * Synchronized so that concurrent first lookups build a single MarketApi. It is kept for the
     * unit's lifetime because the endpoint number is final.
     */
    private synchronized MarketApi getMarketApi() {
        if (marketApi == null) {
            marketApi = UnitApiProvider.create(getEndpointUrl(endpoint), MarketApi.class);
        }
        return marketApi;
    }

    /**
     * @param latitude  The latitude times 10000, as an integer string (40.51 is "405100").
     * @param longitude The longitude in the same form.
     */
    public NetworkCall<MarketData> marketLookup(String country, String latitude, String longitude) {
        // The strings are sent as given, with no conversion; Retrofit leaves out any of these
        // query parameters whose value is null.
        Call<MarketData> call = getMarketApi().lookup(country, latitude, longitude);
        return new NetworkCall<>(new RetrofitExecutor<>(new BodyMapper<MarketData>(), call));
    }

    public NetworkCall<MarketData> marketLookupWithCity(String country, String city) {
        Call<MarketData> call = getMarketApi().lookupByCity(country, city);
        return new NetworkCall<>(new RetrofitExecutor<>(new BodyMapper<MarketData>(), call));
    }

    /**
     * countryCode goes with both lookups, so the server tells them apart by whether latitude and
     * longitude or city come with it.
     */
    interface MarketApi {
        @GET("markets/lookup")
        Call<MarketData> lookup(@Query("countryCode") String country,
                                @Query("latitude") String latitude,
                                @Query("longitude") String longitude);

        @GET("markets/lookup")
        Call<MarketData> lookupByCity(@Query("countryCode") String country,
                                      @Query("city") String city);
    }
}
