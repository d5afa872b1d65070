/*
 * Shows the set-new-password screen. initContent secures the window, sets the toolbar and its
 * title, and puts a single fragment into the container. onResume reports a page view when a
 * tracker exists. Both the toolbar's up arrow and the back key leave with RESULT_OK.
 */
package com.dranotix.mobile.android.library.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.activity.TmAbstractActivity;
import com.dranotix.mobile.android.library.ui.fragment.SetNewPasswordFragmentWithIdentity;

/**
 * Hosts SetNewPasswordFragmentWithIdentity, which casts its activity to this class to show the
 * shield while the new password is sent. The intent extras ("email", "token" of the reset link)
 * become the fragment's arguments.
 */
public class SetNewPasswordActivityWithIdentity extends TmAbstractActivity {

    /**
     * Set on every initContent call, and each call builds a fresh fragment.
     */
    private SetNewPasswordFragmentWithIdentity fragment;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Password fields: no screenshots, and the window is hidden in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_set_new_password);

        setToolbar(findViewById(R.id.toolbar));
        initToolbar();

        setToolbarTitle(getString(R.string.set_new_password_title));

        fragment = new SetNewPasswordFragmentWithIdentity();
        // getExtras() is null when the intent carries no extras, and the fragment then gets no
        // arguments.
        fragment.setArguments(getIntent().getExtras());

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the container, so a repeated initContent still
        // leaves only one fragment.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    protected void onLoadComplete() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker tracker = SharedToolkit.getTracker();
        // SharedToolkit may have no tracker, in which case no page view is sent.
        if (tracker != null) {
            tracker.pageViewed(getClass(), new TrackerParams());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it sets the same result as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result is set before the back press finishes the activity, so the caller gets
        // RESULT_OK on back or up.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }
}
