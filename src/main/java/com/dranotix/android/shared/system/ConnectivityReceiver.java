package com.dranotix.android.shared.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.obrenor.app.ws.ConnectivityStatus;

/**
 * Receives the connectivity broadcasts and tells the listener the device's connectivity status.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private final ConnectivityListener connectivityListener;

    public ConnectivityReceiver(ConnectivityListener connectivityListener) {
        this.connectivityListener = connectivityListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityStatus status = SharedConnectivityDelegate.isConnected(context);
        connectivityListener.onConnectivityChange(status);
    }

    /** Starts receiving the connectivity broadcasts (the sticky one answers at once). */
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Stops receiving them; a receiver that is not registered is left as it is. */
    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException notRegistered) {
            // not registered
        }
    }
}
