package com.dranotix.mobile.android.library.iccp.general;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the activity weakly; close does nothing once the activity has been collected.
 */
class GeneralWebContentNavigatorImpl implements GeneralWebContentNavigator {

    private final WeakReference<Activity> activityRef;

    GeneralWebContentNavigatorImpl(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void close() {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }
}
