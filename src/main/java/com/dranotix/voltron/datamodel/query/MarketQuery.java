package com.dranotix.voltron.datamodel.query;

import java.util.HashMap;
import java.util.Map;

/**
 * The query parameters of a market request, by name.
 */
public class MarketQuery {

    private final Map<String, String> params;

    public MarketQuery(Map<String, String> params) {
        this.params = params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }

    public Map<String, String> getMap() {
        return new HashMap<>(params);
    }
}
