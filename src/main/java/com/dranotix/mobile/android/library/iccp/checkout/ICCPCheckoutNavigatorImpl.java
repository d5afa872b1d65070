/*
 * Turns the checkout presenter's navigation requests into actions on the hosting activity: opening
 * a browser, sign-in, the app-store page or the orders list, or closing checkout. openOrders does
 * two things: it starts the main screen on its orders entry and finishes this activity.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.iccp.IntentHelper;
import com.dranotix.mobile.android.library.util.LoginUtil;

public class ICCPCheckoutNavigatorImpl implements ICCPCheckoutNavigator {
    /**
     * Every navigation starts from this activity, and closeCheckout finishes it.
     */
    private final AppCompatActivity activity;

    public ICCPCheckoutNavigatorImpl(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openBrowser(String url) {
        // The helper can return null, in which case nothing is opened.
        Intent browserIntent = IntentHelper.createBrowserLaunchingIntent(activity, url);
        if (browserIntent != null) {
            activity.startActivity(browserIntent);
        }
    }

    @Override
    public void openSignIn() {
        // 210 is the request code; the result comes back through the activity's onActivityResult,
        // which forwards it to the presenter.
        activity.startActivityForResult(
                LoginUtil.getSignInIntent(activity),
                210);
    }

    @Override
    public void openRateApplication() {
        // A market: scheme URI built from this app's own package name.
        Uri mUri = Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, mUri);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No app-store application is installed, so nothing is opened.
        }
    }

    @Override
    public void openOrders() {
        activity.startActivity(MainActivity.prepareIntent("DRAWER_MAIN_ORDERLIST"));
        // The orders screen is started before checkout finishes, so the activity being closed is
        // never left without a successor.
        closeCheckout();
    }

    @Override
    public void closeCheckout() {
        activity.finish();
    }
}
