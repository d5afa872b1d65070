package com.dranotix.presencesdk.login;

/**
 * Told when the presence SDK's configuration (its client keys and environment) has been applied,
 * or why it failed.
 */
public interface PresenceSdkConfigListener {

    void onPresenceSdkConfigSuccessful();

    void onPresenceSdkConfigFailed(String errorMessage);
}
