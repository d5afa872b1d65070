package com.dranotix.mobile.android.library.dataservices;

/**
 * Base of the handlers that fetch data for a screen: it holds whether the current fetch was
 * cancelled. cancel() marks it cancelled; reset() clears the mark before a new fetch starts.
 */
public abstract class DataFetcher {

    private boolean cancelled = false;

    public void cancel() {
        cancelled = true;
    }

    public void reset() {
        cancelled = false;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
