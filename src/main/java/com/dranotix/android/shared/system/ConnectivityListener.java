package com.dranotix.android.shared.system;

import com.obrenor.app.ws.ConnectivityStatus;

/**
 * Hears of changes of the device's network connectivity.
 */
public interface ConnectivityListener {

    void onConnectivityChange(ConnectivityStatus status);
}
