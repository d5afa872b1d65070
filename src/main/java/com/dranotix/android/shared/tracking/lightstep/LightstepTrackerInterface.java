package com.dranotix.android.shared.tracking.lightstep;

/**
 * Traces how long the web views (discovery, event details, checkout) and the event details
 * request of the discovery API take; each start is ended by its stop for the same url.
 */
public interface LightstepTrackerInterface {

    void startDiscoveryWebviewTrace(String url);

    void stopDiscoveryWebviewTrace(String url);

    void startEdpWebviewTrace(String url, String eventId, String userAgent);

    void stopEdpWebviewTrace(String url);

    void startCheckoutWebviewTrace(String url);

    void stopCheckoutWebviewTrace(String url);

    void startDiscoveryApiEventDetailsRequest(String url, String eventId);

    void stopDiscoveryApiEventDetailsRequest(String url);

    /**
     * Drops the traces that were started and not stopped.
     */
    void clearAll();
}
