/*
 * Forwards each commerce tracking call (impressions, commerce events, payment-method edits) to
 * every wrapped CommerceTracker on the given ExecutorService, in constructor order. The bot flag
 * and shouldNotTrack() are checked on the calling thread before anything is queued, so a call that
 * fails the check reaches no tracker.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.android.shared.tracking.EditPaymentInformationParams;
import com.dranotix.android.shared.tracking.product.commerce.CommerceParamProvider;
import com.dranotix.android.shared.tracking.product.commerce.CommerceTracker;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class CommerceTrackingAggregator implements CommerceTracker {
    private final ExecutorService pool;
    /**
     * Fixed-size list backed by the varargs array; with no trackers, each submitted task does
     * nothing.
     */
    private List<CommerceTracker> trackerList = null;
    /**
     * Starts false; it is read only when a call is made, so setting it later does not cancel tasks
     * already queued.
     */
    private boolean isGoogleBot;

    public CommerceTrackingAggregator(ExecutorService pool, CommerceTracker... args) {
        this.pool = pool;
        trackerList = Arrays.asList(args);
    }

    @Override
    public void setIsGoogleBot(boolean isGoogleBot) {
        this.isGoogleBot = isGoogleBot;
    }

    @Override
    public void logImpression(final CommerceParamProvider params) {
        if (!isGoogleBot && !shouldNotTrack()) {
            // One task runs all trackers in turn; if one throws, the rest are skipped and the
            // exception stays in the discarded Future.
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (final CommerceTracker tracker : trackerList) {
                        tracker.logImpression(params);
                    }
                }
            });
        }
    }

    @Override
    public void logCommerceEvent(final CommerceParamProvider params) {
        if (!isGoogleBot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (final CommerceTracker tracker : trackerList) {
                        tracker.logCommerceEvent(params);
                    }
                }
            });
        }
    }

    @Override
    public void logPaymentMethodEdit(final EditPaymentInformationParams params) {
        if (!isGoogleBot && !shouldNotTrack()) {
            pool.submit(new Runnable() {
                @Override
                public void run() {
                    for (final CommerceTracker tracker : trackerList) {
                        tracker.logPaymentMethodEdit(params);
                    }
                }
            });
        }
    }
}
