package com.dranotix.mobile.android.library.checkout.activity;

/**
 * What the sign-up form reports to its screen: the sign-up button was tapped, and the success or
 * failure dialog was acknowledged.
 */
public interface TmSignUpViewListener {

    void onSignUpClick();

    void onSignUpSuccessAcknowledge();

    void onSignUpFailureAcknowledge();
}
