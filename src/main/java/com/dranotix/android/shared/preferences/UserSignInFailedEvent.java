package com.dranotix.android.shared.preferences;

/**
 * Posted on the EventBus when a sign-in attempt failed.
 */
public class UserSignInFailedEvent {
}
