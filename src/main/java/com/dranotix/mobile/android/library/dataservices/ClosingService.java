/*
 * Service whose only work happens when the app's task is removed: it saves the current time as the
 * sign-in pop-up's last known timestamp and then stops itself.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dranotix.android.shared.preferences.AppPreference;

public class ClosingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        signInPopUpLastKnownTimeStamp();
        stopSelf();
    }

    private void signInPopUpLastKnownTimeStamp() {
        AppPreference.setSignInPopUpLastKnownTimeStamp(getApplicationContext(), System.currentTimeMillis());
    }
}
