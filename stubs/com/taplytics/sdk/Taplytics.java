// Stand-in for com.taplytics.sdk.Taplytics (the Taplytics SDK), which no registry serves. Events go
// to the Taplytics servers only once the SDK has been started with an API key; the app never starts
// it, so, like the real SDK before its start, the stand-in drops the events it is given.
package com.taplytics.sdk;

import org.json.JSONObject;

public final class Taplytics {

    private Taplytics() {
    }

    public static void logEvent(String eventName) {
        logEvent(eventName, null, null);
    }

    public static void logEvent(String eventName, Number value, JSONObject metaData) {
        // not started: nothing is recorded or sent
    }
}
