package com.dranotix.mobile.android.library.ui.common;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's in-process broadcasts (e.g. a cart screen's lifecycle steps): the local broadcast
 * manager of the application.
 */
public final class LocalBroadcaster {

    private LocalBroadcaster() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context.getApplicationContext());
    }
}
