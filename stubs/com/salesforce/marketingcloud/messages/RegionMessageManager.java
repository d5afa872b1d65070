// Stand-in for com.salesforce.marketingcloud.messages.RegionMessageManager of the Salesforce
// Marketing Cloud SDK, which no registry serves. Geofence and proximity messaging are switched on
// and off as the app asks (only where its config allows them) and the switches are kept in the
// app's preferences. The regions come from the Marketing Cloud server, which does not stand behind
// this stand-in, so no region response ever arrives; the listeners are kept.
package com.salesforce.marketingcloud.messages;

import android.content.Context;
import android.content.SharedPreferences;

import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse;
import com.salesforce.marketingcloud.messages.proximity.ProximityMessageResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RegionMessageManager {

    public interface GeofenceMessageResponseListener {
        void onGeofenceMessageResponse(GeofenceMessageResponse response);
    }

    public interface ProximityMessageResponseListener {
        void onProximityMessageResponse(ProximityMessageResponse response);
    }

    private static final String PREFERENCES = "com.salesforce.marketingcloud.messages.region";
    private static final String KEY_GEOFENCE = "geofenceMessagingEnabled";
    private static final String KEY_PROXIMITY = "proximityMessagingEnabled";

    private final SharedPreferences preferences;
    private final MarketingCloudConfig config;
    private final List<GeofenceMessageResponseListener> geofenceListeners = new CopyOnWriteArrayList<>();
    private final List<ProximityMessageResponseListener> proximityListeners = new CopyOnWriteArrayList<>();

    public RegionMessageManager(Context context, MarketingCloudConfig config) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.config = config;
    }

    /** Returns whether geofence messaging is on afterwards (only where the config allows it). */
    public boolean enableGeofenceMessaging() {
        if (!config.isGeofencingEnabled()) {
            return false;
        }
        preferences.edit().putBoolean(KEY_GEOFENCE, true).apply();
        return true;
    }

    public void disableGeofenceMessaging() {
        preferences.edit().putBoolean(KEY_GEOFENCE, false).apply();
    }

    public boolean isGeofenceMessagingEnabled() {
        return preferences.getBoolean(KEY_GEOFENCE, false);
    }

    /** Returns whether proximity messaging is on afterwards (only where the config allows it). */
    public boolean enableProximityMessaging() {
        if (!config.isProximityEnabled()) {
            return false;
        }
        preferences.edit().putBoolean(KEY_PROXIMITY, true).apply();
        return true;
    }

    public void disableProximityMessaging() {
        preferences.edit().putBoolean(KEY_PROXIMITY, false).apply();
    }

    public boolean isProximityMessagingEnabled() {
        return preferences.getBoolean(KEY_PROXIMITY, false);
    }

    public void registerGeofenceMessageResponseListener(GeofenceMessageResponseListener listener) {
        if (listener != null && !geofenceListeners.contains(listener)) {
            geofenceListeners.add(listener);
        }
    }

    public void unregisterGeofenceMessageResponseListener(GeofenceMessageResponseListener listener) {
        geofenceListeners.remove(listener);
    }

    public void registerProximityMessageResponseListener(ProximityMessageResponseListener listener) {
        if (listener != null && !proximityListeners.contains(listener)) {
            proximityListeners.add(listener);
        }
    }

    public void unregisterProximityMessageResponseListener(ProximityMessageResponseListener listener) {
        proximityListeners.remove(listener);
    }

    @Override
    public String toString() {
        return "RegionMessageManager(geofence=" + isGeofenceMessagingEnabled()
                + ", proximity=" + isProximityMessagingEnabled() + ")";
    }
}
