/*
 * Forwards button-status events to a fixed list of MParticleButtonTracker instances on the
 * supplied executor. logButtonStatus is dropped without submitting a task while isGoogleBot is
 * true or shouldNotTrack returns true. Otherwise one task calls every tracker in constructor order
 * with the same params object.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.android.shared.tracking.MParticleButtonParams;
import com.dranotix.android.shared.tracking.MParticleButtonTracker;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * MParticleButtonTracker aggregator.<br>
 * Forwards each event to all registered trackers on the given executor.
 */
public class MParticleButtonTrackingAggregator implements MParticleButtonTracker {

    private final ExecutorService pool;
    private List<MParticleButtonTracker> trackerList = null;
    private boolean isGoogleBot = false;

    public MParticleButtonTrackingAggregator(ExecutorService pool, MParticleButtonTracker... trackers) {
        this.pool = pool;
        trackerList = Arrays.asList(trackers);
    }

    @Override
    public void logButtonStatus(final MParticleButtonParams params) {
        if (!isGoogleBot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    // If one tracker throws, the trackers after it are skipped for that event. The
                    // exception stays inside the Future that submit returns, and that Future is
                    // not kept.
                    for (MParticleButtonTracker tracker : trackerList) {
                        tracker.logButtonStatus(params);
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
