/*
 * Stores each connectivity change in the library's data manager, then hands it to the shared
 * delegate's own handling.
 */
package com.dranotix.mobile.android.library.util;

import com.obrenor.app.ws.ConnectivityStatus;
import com.dranotix.android.shared.system.ConnectivityListener;
import com.dranotix.android.shared.system.SharedConnectivityDelegate;
import com.dranotix.mobile.android.library.AndroidLibToolkit;

public class ConnectivityHelper extends SharedConnectivityDelegate {

    public ConnectivityHelper(ConnectivityListener listener) {
        super(listener);
    }

    @Override
    public void onConnectivityChange(ConnectivityStatus connectionStatus) {
        // Stored before calling super, so whatever the parent's handling triggers can already read
        // the new status.
        AndroidLibToolkit.getInstance().getDataManager().setConnectivityStatus(connectionStatus);
        super.onConnectivityChange(connectionStatus);
    }
}
