/*
 * Keeps three checkout values in one named SharedPreferences file: an abandoned-cart flag, a
 * pay-with-Google-Wallet flag and an event id string. Every accessor reaches the file through the
 * base class helpers using the fixed name below. Getters return a default when the key is absent.
 * Setters change one key and call apply(), which updates the in-memory values at once but writes
 * to disk in the background.
 */
package com.dranotix.android.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class CheckoutPreference extends AbstractSharedPreference {
    /**
     * The on-disk file name as written; changing it would leave values already saved under this
     * name unreachable.
     */
    private static final String PREF_NAME = "TM_CHWCKOUT_PREF";

    public static SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        return getSharedPreferencesEditor(context, getPreferenceName());
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return getSharedPreferences(context, getPreferenceName());
    }

    public static String getPreferenceName() {
        return PREF_NAME;
    }

    private static final String USER_ABANDONED_CART = "USER_ABANDONED_CART";
    public static boolean getUserAbandonedCart(Context context){
        SharedPreferences sp = getSharedPreferences(context);
        return sp.getBoolean(USER_ABANDONED_CART, false);
    }
    public static void setUserAbandonedCart(Context context, boolean abandoned){
        SharedPreferences.Editor se = getSharedPreferencesEditor(context);
        se.putBoolean(USER_ABANDONED_CART, abandoned);
        se.apply();
    }

    private static final String GOOGLEWALLET_USER_PAYS_WITH_GOOGLE_WALLET = "GOOGLEWALLET_USER_PAYS_WITH_GOOGLE_WALLET";
    public static boolean getGooglewalletUserPaysWithGoogleWallet(Context context){
        SharedPreferences sp = getSharedPreferences(context);
        return sp.getBoolean(GOOGLEWALLET_USER_PAYS_WITH_GOOGLE_WALLET, false);
    }
    /**
     * The flag is a boxed Boolean that putBoolean unboxes, so passing null throws a
     * NullPointerException.
     */
    public static void setGooglewalletUserPaysWithGoogleWallet(Context context, Boolean userPaysWithGoogleWallet){
        SharedPreferences.Editor se = getSharedPreferencesEditor(context);
        se.putBoolean(GOOGLEWALLET_USER_PAYS_WITH_GOOGLE_WALLET, userPaysWithGoogleWallet);
        se.apply();
    }

    private static final String EVENT_ID_IN_EXPERIMENT = "EVENT_ID_IN_EXPERIMENT";
    public static void setEventIDInExperiment(Context context, String eventId){
        SharedPreferences.Editor se = getSharedPreferencesEditor(context);
        se.putString(EVENT_ID_IN_EXPERIMENT, eventId);
        se.apply();
    }
    public static String getEventIDInExperiment(Context context){
        SharedPreferences sp = getSharedPreferences(context);
        // Returns the empty string, not null, when no event id has been stored yet.
        return sp.getString(EVENT_ID_IN_EXPERIMENT, "");
    }
}
