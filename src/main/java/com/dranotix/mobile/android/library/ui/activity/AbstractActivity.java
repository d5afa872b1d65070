/*
 * Base activity that ties lifecycle callbacks to the shared tracker, connectivity dialogs and a
 * progress shield. onCreate finishes at once with a relaunch result when restored from saved state
 * and otherwise hands off to the subclass's onCreated. onStart and onStop report to the tracker,
 * and onStop also cancels the subclass's request. onResume sends a page view or shows the offline
 * dialog and then may raise the shield for a delay. The shield and the offline, connectivity and
 * server-error dialogs are each created lazily on first use and then reused.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TMBaseActivity;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity;

import timber.log.Timber;

public abstract class AbstractActivity extends TMBaseActivity {

    private static final int PROGRESS_SHIELD_DIALOG = 1;
    private static final int TRANSPARENT_PROGRESS_SHIELD_DIALOG = 2;
    /**
     * Becomes true only when the delayed shield callback runs; nothing here sets it back to false.
     */
    public boolean safeToAllowClicksNow = false;
    /**
     * Gates preventClickFromPreviousActivity: while false, that method returns without showing the
     * shield.
     */
    private boolean preventClickFromPreviousActivity = false;

    /**
     * Called from onStop after the tracker is told the activity stopped; subclasses put their
     * request cancellation here.
     */
    protected abstract void cancelRequest();

    private ProgressShield dialog;
    private AlertDialog offlineDialog;
    private AlertDialog connectivityDialog;
    private AlertDialog genericServerErrorDialog;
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
        cancelRequest();
    }



    /**
     * Subclass setup hook, reached only on a fresh create.
     */
    protected abstract void onCreated(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.i("onCreate() bundle=" + savedInstanceState);
        // Recreated from a saved state: report a relaunch and close
        if (savedInstanceState!=null) {
            setResult(ActivityResultCode.RESULT_CODE_RELAUNCH);
            finish();
            return;
        }
        // Only reached when savedInstanceState is null, so onCreated always receives null.
        onCreated(savedInstanceState);
    }


    @Override
       protected void onResume() {
           super.onResume();
           Timber.i("onResume()");
           // A page view is sent only when online and not on the very first launch. The tracker may
           // be absent, in which case the page view is skipped.
           Tracker tracker = SharedToolkit.getTracker();
           if (tracker != null && SharedToolkit.isConnected() && UserPreference.isPreviouslyLaunched(this)) {
               tracker.pageViewed(getClass(), getTrackerParams());
           }

           // The offline dialog needs a SharedToolkit instance and shows only on repeat launches,
           // so a first launch without network shows nothing here.
           if (SharedToolkit.getInstance() != null && !SharedToolkit.isConnected() && UserPreference.isPreviouslyLaunched(this)) {
               showOffLineModeDialog();
           }
           // 3 * 1000 is a 3000 ms shield delay, which applies only when
           // preventClickFromPreviousActivity is true.
           preventClickFromPreviousActivity(3 * 1000);
       }

    protected void showOffLineModeDialog() {
        getOfflineModeDialog().show();
    }

    protected void showNoConnectivityDialog() {
        getNoConnectivityDialog().show();
    }

    @Override
    protected void onDestroy() {
         super.onDestroy();
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Both dialog ids return the same ProgressShield instance; any other id falls through to
        // the one-argument super.onCreateDialog, so args is dropped.
        if (id==PROGRESS_SHIELD_DIALOG) {
            return getProgressShield();
        }
        if (id==TRANSPARENT_PROGRESS_SHIELD_DIALOG) {
            return getProgressShield();
        }

        return super.onCreateDialog(id);
    }

    private AlertDialog getOfflineModeDialog() {
        if (offlineDialog == null) {
            // Built once and cached, so later calls show the same dialog object.
            offlineDialog = AlertDialogBox.offlineModeDialog(this, (dialog, which) -> {
                dialog.dismiss();
            });
        }
        return offlineDialog;
    }

    private AlertDialog getNoConnectivityDialog() {
        if (connectivityDialog == null) {
            connectivityDialog = AlertDialogBox.noConnectivityNetworkDialog(this, (dialog, which) -> {
                dialog.dismiss();
            });
        }
        return connectivityDialog;
    }

    protected TrackerParams getTrackerParams() {
        return new TrackerParams();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("AbstractActivity.onActivityResult - requestCode = " + requestCode + ", resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the search activity, whatever resultCode, opens BottomNavigationActivity
        // using the home request code.
        if (requestCode == ActivityResultCode.ACTIVITY_CODE_SEARCH_ACTIVITY) {
            Intent goToEventListIntent = new Intent(this, BottomNavigationActivity.class);
            startActivityForResult(goToEventListIntent, ActivityResultCode.ACTIVITY_CODE_HOME_ACTIVITY);
        }
    }

    protected void preventClickFromPreviousActivity(long mills) {
        if (!preventClickFromPreviousActivity) {
            return;
        }
        // The Handler binds to the calling thread's looper, the main thread when called from
        // onResume, so after mills milliseconds (3000 from onResume) the flag is set and the
        // shield is dismissed there.
        showShield();

        new Handler().postDelayed(() -> {
            safeToAllowClicksNow = true;
            dismissShield();
        }, mills);
    }

    protected void preventDoubleClick(final View clickableView, long mills) {
        // Disables the view, then re-enables it through the view's own message queue after mills
        // milliseconds.
        clickableView.setEnabled(false);
        clickableView.postDelayed(() -> clickableView.setEnabled(true), mills);
    }

    public void showShield() {
        // showDialog routes through onCreateDialog with PROGRESS_SHIELD_DIALOG; the call is
        // skipped while the activity is finishing.
        if (!isFinishing())
            showDialog(PROGRESS_SHIELD_DIALOG);
    }

    public void dismissShield() {
        // The null check comes first, so dismissing never creates a shield that was not shown;
        // only a showing cached shield is dismissed.
        if (dialog != null
                && dialog == getProgressShield()
                && dialog.isShowing()) {
            getProgressShield().dismiss();
        }
    }

    /**
     * showLoading and showProgress both show the same shield, and their hide counterparts dismiss
     * it.
     */
    public void showLoading() {
        showShield();
    }

    public void hideLoading() {
        dismissShield();
    }

    public void showProgress() {
        showShield();
    }

    public void hideProgress() {
        dismissShield();
    }

    private ProgressShield getProgressShield() {
        if (dialog == null) {
            // Cancelling the shield both dismisses it and runs onBackPressed, so leaving the
            // shield also navigates back.
            dialog = new ProgressShield(this, (dialog, which) -> {
                getProgressShield().dismiss();
                onBackPressed();
            });
        }
        return dialog;
    }

    public void showDateTimeDiscrepancyDialog() {
        AlertDialogBox.dateTimeDiscrepancyDialog(this, (dialog, which) -> dialog.dismiss()).show();
    }

    public void showGenericServerErrorDialog(String title, String message) { // on server error
        // Title and message are fixed when the dialog is first built; later calls show that same
        // dialog without applying new text.
        if (genericServerErrorDialog == null) {
            genericServerErrorDialog = AlertDialogBox.genericServerErrorDialog(this,
                    (dialog, which) -> {
                        dialog.dismiss();
                    },
                    message, title);
        }
        genericServerErrorDialog.show();
    }

    public void setToolbar(View toolbarLayoutView) {
        // The cast throws ClassCastException if the view passed in is not a Toolbar.
        toolbar = (Toolbar) toolbarLayoutView;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    public void setToolbarTitle(int resId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(resId);
        }
    }

    protected void setCustomViewTitle(String title) {
        if (getSupportActionBar() != null) {
            View customView = getSupportActionBar().getCustomView();
            // The custom view must contain a TextView with id R.id.title for the title to be set.
            if (customView != null) {
                ((TextView) customView.findViewById(R.id.title)).setText(title);
            }
        }
    }

    public void setSubtitle(CharSequence text) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(text);
        }
    }

    @Override
    public void setTitle(CharSequence text) {
        // Writes only to the action bar without calling super, so with no action bar the title
        // change is ignored.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(text);
        }
    }
}
