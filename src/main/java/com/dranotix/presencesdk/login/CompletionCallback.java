package com.dranotix.presencesdk.login;

/**
 * Told when a task handed to the presence SDK (a login handed over from the app, a transfer) ends:
 * whether it succeeded, and the SDK's error message when it did not.
 */
public interface CompletionCallback {

    void onCompletion(boolean successful, String sdkError);
}
