package com.solvolia.nudetect;

/**
 * Receives the errors of the SDK's background work (initialisation, payload creation).
 */
public interface NdsErrorCallback {

    void errorHandler(Exception exception);
}
