package com.dranotix.mobile.android.library.tracking;

import android.app.Activity;

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;

/**
 * Tracks an impression of a screen's list: attach starts it when the list is shown in an
 * activity, detach ends it and reports it (category "Impression", the activity's name as label),
 * once per attach.
 */
public class ImpressionTracker {

    static final String CATEGORY = "Impression";
    static final String ACTION = "List Viewed";

    private String screenName;

    public void attach(Activity activity) {
        if (activity != null) {
            screenName = activity.getClass().getSimpleName();
        }
    }

    public void detach(Activity activity) {
        if (screenName == null) {
            return;
        }
        UalAnalyticsDelegate.trackAction(CATEGORY, screenName, ACTION);
        screenName = null;
    }
}
