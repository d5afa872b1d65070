package com.dranotix.android.shared.system;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.app.ws.ConnectivityStatus;
import com.dranotix.android.shared.ToolkitHelper;

/**
 * Forwards connectivity broadcasts to the wrapped listener and offers a static one-off status
 * check.
 */
public abstract class SharedConnectivityDelegate implements ConnectivityListener {

    private ConnectivityListener connectivityListener;
    private ConnectivityReceiver connectivityReceiver;

    public SharedConnectivityDelegate(ConnectivityListener connectivityListener) {
        this.connectivityListener = connectivityListener;
    }

    public void register(Context context) {
        // The receiver is created once and reused, so unregister removes the same object that
        // register added.
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver(this);
        }
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister(Context context) {
        try {
            // Calling this twice, or before register, is tolerated through the caught exception.
            context.unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException ignored) {
            // receiver was not registered
        }
    }

    /**
     * Callback when our {@link android.content.BroadcastReceiver} picks up a change in the Connectivity state.
     *
     * @param status {@link ConnectivityStatus#CONNECTED} or {@link ConnectivityStatus#DISCONNECTED} status of the {@link ConnectivityManager}.
     */
    @Override
    public void onConnectivityChange(ConnectivityStatus status) {
        connectivityListener.onConnectivityChange(status);
    }

    /**
     * Performs a check of the {@link ConnectivityManager} with the {@link android.content.Context}.
     *
     * @param context Runtime context used to connect to the {@link ConnectivityManager}.
     * @return Returns the {@link ConnectivityStatus} of the {@link ConnectivityManager}.
     */
    public static ConnectivityStatus isConnected(Context context) {

        // A null context gives UNKNOWN, which is distinct from DISCONNECTED.
        if (context == null)
            return ConnectivityStatus.UNKNOWN;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return ConnectivityStatus.DISCONNECTED;

        NetworkInfo networkInfo = null; // stays null if the lookup fails
        try {
            // A StackOverflowError here is logged to Crashlytics and treated as no active network,
            // falling through to the scan below.
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (StackOverflowError e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }

        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            return ConnectivityStatus.CONNECTED;

        //check all network is wificonnected or telephoneypresent
        boolean isAnyNetworkAvailable = false;
        // Fallback scan: a connected or connecting network counts only if it is Wi-Fi or WiMAX, or
        // if mobile data reports DATA_CONNECTED.
        for (NetworkInfo network : connectivityManager.getAllNetworkInfo()) {
        if (network.isConnectedOrConnecting() && (isWiFiNetwork(network) || isTelephonyConnectedOrConnecting(context))) {
                isAnyNetworkAvailable = true;
                break;
            }
        }

        if(isAnyNetworkAvailable){
            return ConnectivityStatus.CONNECTED;
        }

        return ConnectivityStatus.DISCONNECTED;
    }

    private static boolean isWiFiNetwork(NetworkInfo networkInfo) {
        // WiMAX is grouped with Wi-Fi.
        return networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_WIMAX;
    }

    private static boolean isTelephonyConnectedOrConnecting(Context context) {
        TelephonyManager tm = (TelephonyManager) ToolkitHelper.getSystemService(Context.TELEPHONY_SERVICE, context);
        // Only DATA_CONNECTED counts; connecting and suspended data states do not.
        return tm != null && tm.getDataState() == TelephonyManager.DATA_CONNECTED;
    }
}
