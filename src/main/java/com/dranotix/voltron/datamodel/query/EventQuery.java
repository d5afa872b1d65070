package com.dranotix.voltron.datamodel.query;

import java.util.HashMap;
import java.util.Map;

/**
 * The query parameters of an events list request, by name.
 */
public class EventQuery {

    private final Map<String, String> params;

    public EventQuery(Map<String, String> params) {
        this.params = params == null ? new HashMap<String, String>() : new HashMap<>(params);
    }

    public Map<String, String> getMap() {
        return new HashMap<>(params);
    }
}
