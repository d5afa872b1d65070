/*
 * Reports a page view of the reset-request screen through the shared tracker, using one lazily
 * created shared instance.
 */
package com.dranotix.mobile.android.library.checkout.delegate;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.checkout.mvp.view.RequestPasswordResetActivity;

/**
 * Tracking of the reset-request screen.
 */
public class RequestPasswordTrackingDelegate {

    private static RequestPasswordTrackingDelegate instance;

    /**
     * synchronized so that two first calls on different threads cannot each create an instance.
     */
    public static synchronized RequestPasswordTrackingDelegate getInstance() {
        if (instance == null) {
            instance = new RequestPasswordTrackingDelegate();
        }
        return instance;
    }

    private RequestPasswordTrackingDelegate() {
    }

    public void trackRequestPasswordPageView() {
        Tracker tracker = SharedToolkit.getTracker();
        // With no tracker configured, the view is silently not reported.
        if (tracker != null) {
            tracker.pageViewed(RequestPasswordResetActivity.class, new TrackerParams());
        }
    }
}
