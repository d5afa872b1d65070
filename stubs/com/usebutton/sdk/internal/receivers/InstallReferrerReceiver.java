// Stand-in for the Button SDK's InstallReferrerReceiver (com.usebutton:android-sdk), which no
// registry serves: it keeps the install referrer of an INSTALL_REFERRER broadcast in the app's
// preferences, where the SDK reads it for attribution.
package com.usebutton.sdk.internal.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {

    static final String PREFERENCES = "com.usebutton.sdk";
    static final String KEY_REFERRER = "install_referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) return;
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null) return;
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_REFERRER, referrer)
                .apply();
    }
}
