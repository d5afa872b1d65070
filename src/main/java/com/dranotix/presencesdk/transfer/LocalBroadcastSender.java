/*
 * Sends intents as local broadcasts: each sender wraps the LocalBroadcastManager of the
 * application context, so only receivers registered in this process get them.
 */
package com.dranotix.presencesdk.transfer;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends an intent as a local broadcast within the app.
 */
public final class LocalBroadcastSender {

    private final LocalBroadcastManager manager;

    private LocalBroadcastSender(Context context) {
        // The manager is taken from the application context, so the sender never keeps the
        // caller's context itself.
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static LocalBroadcastSender getInstance(Context context) {
        return new LocalBroadcastSender(context);
    }

    public void send(Intent intent) {
        manager.sendBroadcast(intent);
    }
}
