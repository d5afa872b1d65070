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

    /**
     * Starts hearing the connectivity broadcasts.
     */
    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }
}
