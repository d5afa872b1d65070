package com.dranotix.android.shared.tracking;

import java.util.HashMap;

/**
 * Reports the user's account events (sign in, sign up, sign out, password reset and their
 * failures) and the deep link's user attributes to every user tracker that it aggregates.
 */
public interface UserTrackingAggregator extends ConditionalTracker {

    void setIsGoogleBot(boolean isGoogleBot);

    void signIn(String authType);

    void signInFailure(String errMsg);

    void signOut();

    void signUp(boolean didUseFB);

    void signUpFailure(String errMsg);

    void resetPassword();

    void resetPasswordFailure();

    void setDeepLinkUserAttributes(HashMap<String, String> bundle);
}
