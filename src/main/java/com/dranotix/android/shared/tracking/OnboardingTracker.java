package com.dranotix.android.shared.tracking;

/** Logs the onboarding steps to every tracker that it aggregates. */
public interface OnboardingTracker extends ConditionalTracker {

    void logOnboardingEvent(OnboardingParams params);

    void setIsGoogleBot(boolean isGoogleBot);
}
