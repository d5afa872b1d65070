package com.dranotix.tickets.network;

/**
 * Receives the body of a finished request, or its status code and error text.
 */
public interface TmxNetworkRequestListener {

    void onResponse(String response);

    void onError(int statusCode, String error);
}
