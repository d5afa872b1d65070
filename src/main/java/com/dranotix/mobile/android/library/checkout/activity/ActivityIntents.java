package com.dranotix.mobile.android.library.checkout.activity;

import android.content.Intent;
import android.provider.Settings;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.util.LoginUtil;

/**
 * Intents that the checkout screens start from their cart callbacks.
 */
public final class ActivityIntents {

    private ActivityIntents() {
    }

    /**
     * The app's sign-in screen, for a cart that needs a signed-in member.
     */
    public static Intent getSignInIntent() {
        return LoginUtil.getSignInIntent(SharedToolkit.getApplicationContext());
    }

    /**
     * The system's network settings, for a cart call that found no connection.
     */
    public static Intent createNoInternetIntent() {
        return new Intent(Settings.ACTION_WIRELESS_SETTINGS);
    }
}
