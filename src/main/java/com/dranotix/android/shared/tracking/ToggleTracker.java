package com.dranotix.android.shared.tracking;

/** Logs a toggle's new state to every tracker that it aggregates. */
public interface ToggleTracker extends ConditionalTracker {

    void logToggleStatus(ToggleStatusParams params);

    void setIsGoogleBot(boolean isGoogleBot);
}
