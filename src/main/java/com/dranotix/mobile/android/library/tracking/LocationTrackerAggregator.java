/*
 * Fans out location and market-change events to a fixed list of LocationTracker instances.
 * Delivery happens on the supplied executor, so the caller does not wait on the trackers. Each
 * event method first checks the isGoogleBot flag set through setIsGoogleBot and the shouldNotTrack
 * check. When either says not to track, the event is dropped without submitting a task.
 */
package com.dranotix.mobile.android.library.tracking;

import android.location.Location;

import com.dranotix.android.shared.tracking.LocationTracker;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * LocationTracker aggregator.<br>
 * Forwards each event to all registered trackers on the given executor.
 */
public class LocationTrackerAggregator implements LocationTracker {

    private final ExecutorService pool;
    private List<LocationTracker> trackerList = null;
    private boolean isGoogleBot = false;

    public LocationTrackerAggregator(ExecutorService pool, LocationTracker... trackers) {
        this.pool = pool;
        // Arrays.asList keeps the varargs order and is backed by the trackers array. With no
        // trackers, events still submit a task that does nothing.
        trackerList = Arrays.asList(trackers);
    }

    @Override
    public void setIsGoogleBot(boolean isGoogleBot) {
        this.isGoogleBot = isGoogleBot;
    }

    @Override
    public void marketChange(final LocationSearchParams params) {
        if (!isGoogleBot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (LocationTracker tracker : trackerList) {
                        tracker.marketChange(params);
                    }
                }
            });
        }
    }

    @Override
    public void locationChange(final Location location) {
        if (!isGoogleBot && !shouldNotTrack()) {
            // The same Location object is handed to every tracker in list order within one task.
            pool.submit(() -> {
              for (LocationTracker tracker : trackerList) {
                tracker.locationChange(location);
              }
            });
        }
    }

}
