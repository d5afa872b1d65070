package com.dranotix.mobile.android.library.checkout.activity;

import android.content.Intent;
import android.provider.Settings;

import com.dranotix.android.shared.SharedToolkit;

/**
 * Intents that the checkout screens start from their cart callbacks.
 */
public final class ActivityIntents {

    private ActivityIntents() {
    }

    /**
     * The sign-in screen of the checkout, for a cart that needs a signed-in member.
     */
    public static Intent getSignInIntent() {
        return new Intent(SharedToolkit.getApplicationContext(), TmSignInActivity.class);
    }

    /**
     * The system's network settings, for a cart call that found no connection.
     */
    public static Intent createNoInternetIntent() {
        return new Intent(Settings.ACTION_WIRELESS_SETTINGS);
    }
}
