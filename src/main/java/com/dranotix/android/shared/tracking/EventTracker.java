package com.dranotix.android.shared.tracking;

import java.util.Map;

/**
 * Logs the app's analytics events (each described by its ParamProvider) and the discover filter
 * choices to every tracker that it aggregates.
 */
public interface EventTracker extends ConditionalTracker {

    void setIsGoogleBot(boolean isGoogleBot);

    void discoverFilter(Map<String, String> params);

    void logEvent(ParamProvider params);
}
