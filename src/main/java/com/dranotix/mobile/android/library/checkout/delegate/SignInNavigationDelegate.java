package com.dranotix.mobile.android.library.checkout.delegate;

import android.app.Activity;
import android.content.Intent;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.checkout.activity.TmSignInActivity;
import com.dranotix.mobile.android.library.checkout.activity.TmWebViewActivity;
import com.dranotix.mobile.android.library.checkout.mvp.view.SignUpActivity;

/**
 * Where the sign-in entry screen leads: the sign-in form (request 210), the sign-up form
 * (request 209), whose results (316 signed in, 301 signed up) the screen passes on, and the
 * terms of use in a web view.
 */
public class SignInNavigationDelegate {

    static final int REQUEST_SIGN_UP = 209;
    static final int REQUEST_SIGN_IN = 210;

    private final Activity activity;

    public SignInNavigationDelegate(Activity activity) {
        this.activity = activity;
    }

    public void startSignInActivity() {
        activity.startActivityForResult(new Intent(activity, TmSignInActivity.class), REQUEST_SIGN_IN);
    }

    public void startSignUpActivity() {
        activity.startActivityForResult(new Intent(activity, SignUpActivity.class), REQUEST_SIGN_UP);
    }

    public void startTermsAndConditionsWebViewActivity(String pageTitle) {
        Intent intent = new Intent(activity, TmWebViewActivity.class);
        intent.putExtra("BUNDLE_KEY_URL", AppPreference.getTermsOfUsesUrl(activity));
        intent.putExtra("BUNDLE_KEY_PAGE_TITLE", pageTitle);
        activity.startActivity(intent);
    }
}
