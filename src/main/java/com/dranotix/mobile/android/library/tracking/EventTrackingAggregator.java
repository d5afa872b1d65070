/*
 * Forwards filter-discovery and general event calls to every wrapped EventTracker as a single
 * background task on the given ExecutorService. A call is dropped on the calling thread when the
 * bot flag is set or shouldNotTrack() reports true.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.android.shared.tracking.EventTracker;
import com.dranotix.android.shared.tracking.ParamProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class EventTrackingAggregator implements EventTracker {
    private final ExecutorService pool;
    private List<EventTracker> trackerList = null;
    /**
     * Read only when a call is made, before queueing, so changes do not affect tasks already
     * submitted.
     */
    private boolean isGoogleBot = false;

    public EventTrackingAggregator(ExecutorService pool, EventTracker... args) {
        this.pool = pool;
        trackerList = Arrays.asList(args);
    }

    @Override
    public void setIsGoogleBot(boolean isGoogleBot) {
        this.isGoogleBot = isGoogleBot;
    }

    @Override
    public void discoverFilter(final Map<String, String> params) {
        if (!isGoogleBot && !shouldNotTrack()) {
            // Trackers run in the order passed to the constructor; an exception from one skips the
            // rest and is held in the unused Future.
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (final EventTracker tracker : trackerList) {
                        tracker.discoverFilter(params);
                    }
                }
            });
        }
    }

    @Override
    public void logEvent(final ParamProvider params) {
        if (!isGoogleBot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (final EventTracker tracker : trackerList) {
                        tracker.logEvent(params);
                    }
                }
            });
        }
    }
}
