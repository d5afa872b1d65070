// Stand-in for play-services-iid's InstanceIDListenerService (com.google.android.gms:play-services-iid),
// which no registry serves. A service whose subclasses are told through onTokenRefresh that the
// tokens must be fetched again.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
