/*
 * Rewrites each outgoing request: it appends an apikey query parameter holding the key
 * MasEndpointHelper returns at that moment, and sets the Accept header to application/json.
 */
package com.dranotix.voltron;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the Mas api key of the unit's environment to every request, and asks for JSON.
 */
class MasClientInterceptor implements Interceptor {

    private static final String API_KEY = "apikey";
    private static final String ACCEPT = "Accept";
    private static final String VALUE_ACCEPT = "application/json";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // addQueryParameter appends rather than replaces, while header() replaces any Accept value
        // already set.
        HttpUrl url = request.url().newBuilder()
                .addQueryParameter(API_KEY, MasEndpointHelper.getApiKey())
                .build();
        return chain.proceed(request.newBuilder()
                .url(url)
                .header(ACCEPT, VALUE_ACCEPT)
                .build());
    }
}
