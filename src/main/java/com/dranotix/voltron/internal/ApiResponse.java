/*
 * Wraps one Retrofit Response and forwards its body, success flag, HTTP status code and headers,
 * with the raw response still reachable; the forwarding getters call the response directly, so it
 * must be non-null.
 */
package com.dranotix.voltron.internal;

import okhttp3.Headers;
import retrofit2.Response;

/**
 * A Retrofit response as the mappers see it.
 */
public class ApiResponse<T> {

    private final Response<T> response;

    public ApiResponse(Response<T> response) {
        this.response = response;
    }

    public T getBody() {
        return response.body();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int getHttpCode() {
        return response.code();
    }

    public Headers getHeaders() {
        return response.headers();
    }

    public Response<T> getRawResponse() {
        return response;
    }
}
