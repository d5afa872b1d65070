/*
 * Relays toggle-status events to a fixed list of ToggleTracker instances on the supplied executor,
 * one task per event. Events are dropped before submission while isGoogleBot is true or
 * shouldNotTrack returns true.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.android.shared.tracking.ToggleStatusParams;
import com.dranotix.android.shared.tracking.ToggleTracker;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * ToggleTracker aggregator.<br>
 * Forwards each event to all registered trackers on the given executor.
 */
public class ToggleTrackingAggregator implements ToggleTracker {

    private final ExecutorService pool;
    private List<ToggleTracker> trackerList = null;
    private boolean isGoogleBot = false;

    public ToggleTrackingAggregator(ExecutorService pool, ToggleTracker... trackers) {
        this.pool = pool;
        // Arrays.asList yields a fixed-size list in argument order, and the class offers no way to
        // change the tracker set after construction.
        trackerList = Arrays.asList(trackers);
    }

    @Override
    public void logToggleStatus(final ToggleStatusParams params) {
        if (!isGoogleBot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    // Every tracker receives the same params object, one after another, inside a
                    // single task.
                    for (ToggleTracker tracker : trackerList) {
                        tracker.logToggleStatus(params);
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
