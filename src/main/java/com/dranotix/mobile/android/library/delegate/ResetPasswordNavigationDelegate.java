/*
 * Navigates from a host activity in one of two ways. It opens the password-reset request screen
 * with the username and a localized page title as extras and a slide transition, or it starts the
 * intent that MainActivity.prepareIntent builds for the main event list drawer key.
 */
package com.dranotix.mobile.android.library.delegate;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.mvp.view.RequestPasswordResetActivity;

public class ResetPasswordNavigationDelegate {

    FragmentActivity activity;

    public ResetPasswordNavigationDelegate(FragmentActivity activity) {
        this.activity = activity;
    }

    public void startRequestPasswordResetActivity(String username) {
        Intent intent = new Intent(activity, RequestPasswordResetActivity.class);
        intent.putExtra("BUNDLE_KEY_USERNAME", username);
        intent.putExtra("BUNDLE_KEY_PAGE_TITLE", activity.getResources().getString(R.string.tm_password_reset));
        activity.startActivity(intent);
        // Called right after startActivity so the slide animations apply to this transition.
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public void startHomeActivity() {
        activity.startActivity(MainActivity.prepareIntent("DRAWER_MAIN_EVENTLIST"));
    }
}
