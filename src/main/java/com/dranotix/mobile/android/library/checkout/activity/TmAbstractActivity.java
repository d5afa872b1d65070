package com.dranotix.mobile.android.library.checkout.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.mobile.android.library.R;

/**
 * Base of the old checkout screens that build their content in steps: onCreated runs
 * onCreateActivity, onCreateContent, initContent, then onLoad and onLoadComplete. It holds the
 * progress shield, the page-view parameters and the action bar helpers.
 */
public abstract class TmAbstractActivity extends AbstractActivity {

    protected ProgressShield dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(savedInstanceState);
    }

    /**
     * Builds the screen. Subclasses that override it set up everything themselves.
     */
    protected void onCreated(Bundle savedInstanceState) {
        onCreateActivity(savedInstanceState);
        onCreateContent(savedInstanceState);
        initContent(savedInstanceState);
        onLoad();
        onLoadComplete();
    }

    protected void onCreateActivity(Bundle savedInstanceState) {
    }

    protected void onCreateContent(Bundle savedInstanceState) {
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    protected void onLoad() {
    }

    protected void onLoadComplete() {
    }

    /**
     * Called on every onStop so that pending requests end when the screen leaves the foreground.
     */
    protected void cancelRequest() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelRequest();
    }

    /**
     * Reloads what the screen shows.
     */
    protected void refresh() {
        onHeaderRefresh();
    }

    protected void onHeaderRefresh() {
    }

    @Override
    protected TrackerParams getTrackerParams() {
        return buildTrackerParams();
    }

    /**
     * The page-view parameters of the screen; null sends no page view.
     */
    protected TrackerParams buildTrackerParams() {
        return null;
    }

    /**
     * Shows the home button as up.
     */
    protected void initToolbar() {
        enableHomeAsUp();
    }

    protected void initActionBar() {
        enableHomeAsUp();
    }

    /**
     * Replaces the action bar title with the single-line title view.
     */
    protected void setCustomActionBarView() {
        if (getSupportActionBar() != null) {
            View view = getLayoutInflater().inflate(R.layout.tm_action_bar, null);
            getSupportActionBar().setCustomView(view);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            enableHomeAsUp();
        }
    }

    protected void setCustomActionBarTitle(String title) {
        if (getSupportActionBar() != null && getSupportActionBar().getCustomView() != null) {
            TextView titleView = getSupportActionBar().getCustomView().findViewById(R.id.actionbar_textview);
            if (titleView != null) {
                titleView.setText(title);
                return;
            }
        }
        setToolbarTitle(title);
    }

    /**
     * Created once; cancelling it, or its back button, goes back.
     */
    protected ProgressShield getProgressShield() {
        if (dialog == null) {
            dialog = new ProgressShield(this, (shield, which) -> {
                shield.dismiss();
                onBackPressed();
            });
        }
        return dialog;
    }

    /**
     * Not shown on a screen that is finishing.
     */
    public void showShield() {
        if (!isFinishing()) {
            getProgressShield().show();
        }
    }

    public void dismissShield() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The text the progress shield shows.
     */
    public void setProgressMessage(String text) {
        getProgressShield().setText(text);
    }

    public void showProgress() {
        showShield();
    }

    public void hideProgress() {
        dismissShield();
    }

    @Override
    protected void onDestroy() {
        dismissShield();
        super.onDestroy();
    }
}
