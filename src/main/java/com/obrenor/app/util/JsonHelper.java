package com.obrenor.app.util;

import com.google.gson.Gson;

/**
 * Turns JSON text into model objects and back, with one Gson of default settings.
 */
public class JsonHelper {

    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
