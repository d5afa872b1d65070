/*
 * When the instance ID token is refreshed, queues GcmRegistrationIntentService, which fetches a
 * new token and sends it to the server.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class InstanceIdListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, GcmRegistrationIntentService.class);
        GcmRegistrationIntentService.enqueueRegistration(this, intent);
    }

}
