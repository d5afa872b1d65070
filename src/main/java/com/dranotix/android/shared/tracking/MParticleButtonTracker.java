package com.dranotix.android.shared.tracking;

/** Logs a button press to every tracker that it aggregates. */
public interface MParticleButtonTracker extends ConditionalTracker {

    void logButtonStatus(MParticleButtonParams params);

    void setIsGoogleBot(boolean isGoogleBot);
}
