/*
 * Hosts SetNewPasswordFragment in a window marked FLAG_SECURE and passes it the launching intent's
 * extras as its arguments. It reports RESULT_OK to the caller both when the user backs out and
 * when the reset succeeds.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.checkout.Fragment.SetNewPasswordFragment;
import com.dranotix.voltron.NetworkFailure;

import com.obrenor.app.model.Member;
import com.dranotix.mobile.android.library.checkout.R;

public class SetNewPasswordActivity extends TmAbstractActivity implements PasswordResetContract.Listener {

    private SetNewPasswordFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContent(Bundle savedInstanceState){
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.ACTIVITY_SET_NEW_PASSWORD);

        setToolbar(findViewById(R.id.toolbar));
        initToolbar();

        setToolbarTitle(getString(R.string.set_new_password_title));

        fragment = new SetNewPasswordFragment();
        // Null when the intent carries no extras; the fragment reads USERNAME and PASSWORD from
        // this bundle in onCreateView.
        Bundle extras = getIntent().getExtras();
        fragment.setArguments(extras);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.fragment_container, fragment);
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onLoadComplete(){
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Logs a page view with empty params on every resume, when a tracker is present.
        TrackerParams params = new TrackerParams();
        Tracker tracker = SharedToolkit.getTracker();
        if(tracker != null){
            tracker.pageViewed(getClass(), params);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            // Home is consumed here and goes through onBackPressed, so it also reports RESULT_OK.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed(){
        // The result is set before super, so the caller receives RESULT_OK even when the user
        // leaves without resetting.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Reports RESULT_OK to the caller and finishes.
     */
    @Override
    public void onResetSuccess(Member member) {
        hideProgress();
        setResult(Activity.RESULT_OK);
        finish();
    }
    
    @Override
    public void onNetworkFailure(NetworkFailure e, String context) {}
}
