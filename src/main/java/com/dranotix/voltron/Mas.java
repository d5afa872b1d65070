package com.dranotix.voltron;

import com.dranotix.voltron.datamodel.SearchSuggestionsData;
import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.MapperProvider;
import com.dranotix.voltron.internal.datamapper.SearchSuggestionsMapper;
import com.dranotix.voltron.internal.response.SearchSuggestionsResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * The mobile API service (search suggestions). Its hosts and api keys are in MasEndpointHelper.
 */
public class Mas implements VoltronUnit {

    private static final String PARAM_QUERY = "q";

    private final int endpoint;
    private final MapperProvider mapperProvider = new MapperProvider();
    private final MasApiProvider apiProvider = new MasApiProvider();

    /**
     * @param endpoint 0 production, 1 integration QA, 2 pre-production.
     */
    public Mas(int endpoint) {
        this.endpoint = endpoint;
    }

    public static Mas getInstance() throws InitializationException {
        return Voltron.getUnit(Mas.class);
    }

    int getEndpoint() {
        return endpoint;
    }

    /**
     * @param keyword    The text typed so far.
     * @param parameters Further query parameters, may be null.
     */
    public NetworkCall<SearchSuggestionsData> getSearchSuggestions(String keyword, Map<String, String> parameters) {
        Map<String, String> query = parameters == null
                ? new HashMap<String, String>() : new HashMap<>(parameters);
        query.put(PARAM_QUERY, keyword);
        SearchSuggestionsMapper mapper = mapperProvider.getDataMapper(SearchSuggestionsMapper.class);
        Call<SearchSuggestionsResponse> call = apiProvider.getMasApi().getSearchSuggestions(query);
        return new NetworkCall<>(new RetrofitExecutor<>(mapper, call));
    }
}
