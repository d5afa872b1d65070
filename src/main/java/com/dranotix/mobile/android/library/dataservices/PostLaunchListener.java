package com.dranotix.mobile.android.library.dataservices;

/**
 * What the post-launch initializer reports to its host activity.
 */
public interface PostLaunchListener {
    void onMemberCredentialsInvalid();

    void onSafetyNetApiSuccess(String jws);

    void onSafetyNetApiFailure(String errorMsg);

    void onPostLaunchInitializationFailed();
}
