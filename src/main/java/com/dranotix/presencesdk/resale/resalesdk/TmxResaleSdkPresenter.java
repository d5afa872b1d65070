/*
 * Reads an access token and order id from its model and opens the resale web view for that order,
 * registering itself as the web view's navigation listener. The token is handed to the SDK before
 * the web view starts. Most callbacks only write a debug log line, and done does nothing.
 */
package com.dranotix.presencesdk.resale.resalesdk;

import android.app.Activity;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.resalesdk.ResaleSdk;
import com.dranotix.mobile.resalesdk.ResaleSdkNavigationListener;
import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.util.Log;

/**
 * Presenter to launch resale sdk
 *
 * @see BasePresenter
 */
public class TmxResaleSdkPresenter extends BasePresenter<TmxResaleSdkView>
    implements ResaleSdkNavigationListener {

    /**
     * Source of the token and order id, read afresh on each start call.
     */
    TmxResaleSdkModel mModel;

    public TmxResaleSdkPresenter(TmxResaleSdkModel model) {
        mModel = model;
    }

    public void start(AppCompatActivity activity) {
        ResaleSdk.setAccessToken(mModel.getAccessToken());
        // Below API 24 no web view opens, yet the token has already been set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ResaleSdk.startResaleWebviewWithOrder(activity, mModel.getOrderId(), this);
        }
    }

    @Override
    public void done(Activity parent) {

    }

    @Override
    public void jumpToActiveListingPage(Activity parent) {
        Log.d("TmxResaleSdkPresenter", "jumpToActiveListingPage");
    }

    @Override
    public void jumpToEvent(Activity parent, String eventId) {
        Log.d("TmxResaleSdkPresenter", "jumpToEvent");
    }

    /**
     * Null is returned because the callback's declared type is boxed Void, whose only value is
     * null.
     */
    @Override
    public Void onPageAction() {
        Log.d("TmxResaleSdkPresenter", "onPageAction");
        return null;
    }

    @Override
    public Void onPageViewed() {
        Log.d("TmxResaleSdkPresenter", "onPageViewed");
        return null;
    }

    @Override
    public void openInChromeCustomTab(Activity activity, String url) {
        Log.d("TmxResaleSdkPresenter", "openInChromeCustomTab");
    }
}
