package com.dranotix.android.shared.tracking;

/**
 * A tracker of the member's account events: sign-in, sign-up, sign-out, password reset and the
 * Facebook link. The user tracking aggregator hands each event to every UserTracker.
 */
public interface UserTracker {

    void signIn(UserTrackingData trackingData, String authType);

    void signInFailure(UserTrackingData trackingData, String errorMessage);

    void signOut();

    void signUp(UserTrackingData trackingData, boolean usedFacebook);

    void signUpFailure(UserTrackingData trackingData, String errorMessage);

    void resetPassword(UserTrackingData trackingData);

    void resetPasswordFailure(UserTrackingData trackingData);

    void linkFacebook(UserTrackingData trackingData);

    void facebookSignIn(String facebookUserId);

    void facebookSignOut();

    void facebookEmailDenied();
}
