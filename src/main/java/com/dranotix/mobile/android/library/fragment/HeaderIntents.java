package com.dranotix.mobile.android.library.fragment;

import android.content.Intent;

/**
 * Whether a list screen shows its header (the attribution row above the results): the caller asks
 * for it with the boolean extra SHOW_HEADER.
 */
public final class HeaderIntents {

    public static final String SHOW_HEADER = "SHOW_HEADER";

    private HeaderIntents() {
    }

    public static boolean shouldShowHeader(Intent intent) {
        return intent != null && intent.getBooleanExtra(SHOW_HEADER, false);
    }
}
