/*
 * Sends onboarding events to a fixed list of OnboardingTracker instances, delivering them on the
 * supplied executor instead of the calling thread. A single task per event calls the trackers in
 * the order given to the constructor, and they all share one params object.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.android.shared.tracking.OnboardingParams;
import com.dranotix.android.shared.tracking.OnboardingTracker;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * OnboardingTracker aggregator.<br>
 * Forwards each event to all registered trackers on the given executor.
 */
public class OnboardingTrackingAggregator implements OnboardingTracker {

    private final ExecutorService pool;
    private List<OnboardingTracker> trackerList = null;
    private boolean isGoogleBot = false;

    public OnboardingTrackingAggregator(ExecutorService pool, OnboardingTracker... trackers) {
        this.pool = pool;
        trackerList = Arrays.asList(trackers);
    }

    @Override
    public void logOnboardingEvent(final OnboardingParams params) {
        // The flag and shouldNotTrack are read when the event is logged, not when the task runs. A
        // later setIsGoogleBot call therefore does not cancel events already submitted.
        if (!isGoogleBot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (OnboardingTracker tracker : trackerList) {
                        tracker.logOnboardingEvent(params);
                    }
                }
            });
        }
    }

    @Override
    public void setIsGoogleBot(boolean isGoogleBot) {
        this.isGoogleBot = isGoogleBot;
    }

}
