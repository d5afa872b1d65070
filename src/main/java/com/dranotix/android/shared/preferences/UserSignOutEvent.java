package com.dranotix.android.shared.preferences;

/**
 * Posted on the EventBus when the member has signed out and the member's data is cleared.
 */
public class UserSignOutEvent {
}
