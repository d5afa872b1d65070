package com.dranotix.android.shared.preferences;

/**
 * Posted on the EventBus when a member has signed in and the member's data is stored.
 */
public class UserSignInEvent {
}
