/*
 * Re-sends the stored GCM registration ID and installation ID to the server whenever a broadcast
 * arrives, and does nothing if either value is missing or empty.
 */
package com.dranotix.mobile.android.library.dataservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dranotix.android.shared.preferences.UserPreference;

import com.dranotix.android.shared.util.StringUtils;
import com.obrenor.app.util.Logger;

public class GCMServerRegistrationUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("gcm onReceive(" + context + ", " + intent + ")");

        final String registrationId = UserPreference.getGCMRegistrationID(context);
        Logger.info("gcm onReceive() registrationId=" + registrationId);
        if (StringUtils.isEmpty(registrationId)){
            // no use continuing
            return;
        }

        final String installationId = UserPreference.getInstallationId(context);
        Logger.info("gcm onReceive() installationID=" + installationId);
        if (StringUtils.isEmpty(installationId)){
            // no use continuing
            return;
        }

        //Update server with registrationID
        ServerRegistrar registrar = new ServerRegistrar();
        // Both values are read from preferences, for example those GcmReceiver.handleRegistration
        // writes, so this receiver only replays them and never fetches a new ID.
        registrar.register(context, registrationId, installationId);
    }
}
