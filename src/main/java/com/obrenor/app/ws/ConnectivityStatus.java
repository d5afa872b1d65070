package com.obrenor.app.ws;

/**
 * Network state as seen by the device (CONNECTED, DISCONNECTED) and as observed from web service
 * answers (ONLINE, REDIRECTED when a captive network answers in place of the service). UNKNOWN is
 * the state before anything was seen.
 */
public enum ConnectivityStatus {
    UNKNOWN,
    CONNECTED,
    DISCONNECTED,
    ONLINE,
    REDIRECTED;

    public boolean isOnline() {
        return this == CONNECTED || this == ONLINE;
    }

    /**
     * Whether web service requests should be made.
     */
    public boolean shouldActOnline() {
        return isOnline();
    }

    /**
     * Whether the user should be told that the app is offline.
     */
    public boolean shouldAnnounceOffline() {
        return this == DISCONNECTED || this == REDIRECTED;
    }
}
