package com.dranotix.mobile.android.library.checkout.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TMBaseActivity;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;

/**
 * Base of the old checkout screens: reports start and stop to the shared tracker and sets the
 * screen's toolbar up as its action bar.
 */
public abstract class AbstractActivity extends TMBaseActivity {

    private Toolbar toolbar;

    @Override
    protected void onStart() {
        super.onStart();
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.activityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.activityStopped(this);
        }
    }

    /**
     * The parameters of the page view; null sends no page view.
     */
    protected TrackerParams getTrackerParams() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker tracker = SharedToolkit.getTracker();
        TrackerParams params = getTrackerParams();
        if (tracker != null && params != null) {
            tracker.pageViewed(getClass(), params);
        }
    }

    /**
     * Lets go of what the screen holds (listeners, registrations); screens call it when they are
     * destroyed.
     */
    protected void cleanup() {
    }

    /**
     * The view must be a Toolbar; it becomes the action bar.
     */
    public void setToolbar(View toolbarView) {
        toolbar = (Toolbar) toolbarView;
        setSupportActionBar(toolbar);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Sets the action bar up: the home button shows as up.
     */
    protected void initActionBar() {
        enableHomeAsUp();
    }

    protected void enableHomeAsUp() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /** The title and the subtitle of the screen's toolbar. */
    public void setToolbarTitles(CharSequence title, CharSequence subtitle) {
        setTitle(title);
        setSubtitle(subtitle);
    }

    public void setSubtitle(CharSequence subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void setToolbarTitle(int resId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(resId);
        }
    }
}
