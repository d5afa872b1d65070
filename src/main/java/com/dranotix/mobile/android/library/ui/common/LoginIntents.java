package com.dranotix.mobile.android.library.ui.common;

import android.content.Context;
import android.content.Intent;

import com.dranotix.mobile.android.library.util.LoginUtil;

/**
 * Intents that open the sign-in screen, and the keys under which the sign-in flow passes a
 * social account's email, profile image and id.
 */
public final class LoginIntents {

    public static final String EMAIL = "EMAIL";
    public static final String PROFILE_IMAGE_URL = "PROFILE_IMAGE_URL";
    public static final String FACEBOOK_ID = "FACEBOOK_ID";

    private LoginIntents() {
    }

    public static Intent createLoginIntent(Context context) {
        return LoginUtil.getSignInIntent(context);
    }

    public static Intent getSignInIntent(Context context) {
        return LoginUtil.getSignInIntent(context);
    }

    public static Intent create(Context context) {
        return LoginUtil.getSignInIntent(context);
    }
}
