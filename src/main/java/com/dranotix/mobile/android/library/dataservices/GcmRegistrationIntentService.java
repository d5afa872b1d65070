package com.dranotix.mobile.android.library.dataservices;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.core.app.JobIntentService;

import com.google.android.gms.iid.InstanceID;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.UserPreference;

import com.dranotix.mobile.android.library.ui.common.ResourceIds;
import com.obrenor.app.util.Logger;

/**
 * Fetches a token for the configured sender id, stores it, then sends the stored id to the server.
 */
public class GcmRegistrationIntentService extends JobIntentService {

    private static final String[] topics = {"global"};

    /**
     * Convenience method to enqueue work in to this service.
     */
    public static void enqueueRegistration(Context context, Intent work) {
        // JobIntentService requires the same job id for all work enqueued to one service class, so
        // 1112 must not change between calls.
        enqueueWork(context, GcmRegistrationIntentService.class, 1112, work);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public void onHandleWork(Intent intent) {
        PreferenceManager.getDefaultSharedPreferences(this);

        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            String token = instanceID.getToken(getString(ResourceIds.Strings.gcmSenderId),
                    "GCM", null);
            if (token != null) {
                UserPreference.setGCMRegistrationID(this, token);
                UserPreference.setGCMAppVersion(this, ToolkitHelper.getAppVersionCode(this));
            }

            Logger.info("GCM Registration Token: " + token);

            // This is called even when the token is null. In that case the id already stored, if
            // still valid, is what gets sent.
            sendRegistrationToServer(token);
        } catch (Exception e) {
            // Failures are only logged; no retry is scheduled here.
            Logger.debug("Failed to complete token refresh" + e);
        }
    }


    /**
     * Update the server with the stored registration ID
     * if it is still valid for this app version.
     */
    private void sendRegistrationToServer(final String token) {
        //Update server with registrationID
        String registrationId = getValidRegistrationId(SharedToolkit.getApplicationContext());
        String installationId = UserPreference.getInstallationId(SharedToolkit.getApplicationContext());
        final ServerRegistrar registrar = new ServerRegistrar();
        registrar.register(SharedToolkit.getApplicationContext(), registrationId, installationId);
        Logger.info("messagemgr gcm initGCM() updating server with registrationID " + registrationId);
    }

    /**
     * Returns the stored id only if it was saved under the current app version code. Otherwise it
     * returns null, and that null is passed on to register.
     */
    private static String getValidRegistrationId(Context context) {
        String registrationId = null;
        final String registrationID = UserPreference.getGCMRegistrationID(SharedToolkit.getApplicationContext());
        if (registrationID!= null && !registrationID.isEmpty()) {
            final int gcmAppVersion = UserPreference.getGCMAppVersion(context);
            final int appVersionCode = ToolkitHelper.getAppVersionCode(context);
            // onHandleWork saves the current version with each token it stores, so a token fetched
            // after an upgrade is valid here.
            if (gcmAppVersion != appVersionCode) {
                // app was upgraded? We can't tie the registration ID with the app version
            } else registrationId = registrationID;
        }
        return registrationId;
    }

}
