package com.dranotix.android.shared.preferences;

/**
 * Posted on the EventBus when the member left the sign-in without signing in.
 */
public class UserSignInCancelledEvent {
}
