package com.dranotix.mobile.android.library.dataservices;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.mobile.android.library.R;
import com.obrenor.app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tells the push registration server (R.string.tm_push_registration_url) which push registration
 * id this installation has, so that the server can send pushes to it. The request runs off the
 * calling thread. A registration the server accepted is stored as the server registration id
 * (UserPreference.setGCMServerRegistrationID); a failed one clears it and schedules a retry,
 * which {@link GCMServerRegistrationUpdateReceiver} carries out with the stored ids.
 */
public class ServerRegistrar {

    /** Time before a failed registration is sent again. */
    static final long RETRY_DELAY_MS = 15 * 60 * 1000L;

    private static final int TIMEOUT_MS = 15000;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Sends the ids to the server. Nothing is sent when either id is empty.
     */
    public void register(Context context, final String registrationId, final String installationId) {
        if (registrationId == null || registrationId.isEmpty()
                || installationId == null || installationId.isEmpty()) {
            Logger.info("gcm ServerRegistrar.register() no registration or installation id, nothing sent");
            return;
        }
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                boolean registered = send(appContext, registrationId, installationId);
                if (registered) {
                    UserPreference.setGCMServerRegistrationID(appContext, registrationId);
                } else {
                    UserPreference.setGCMServerRegistrationID(appContext, "");
                    scheduleRetry(appContext);
                }
            }
        });
    }

    /**
     * @return true when the server answered with a 2xx code
     */
    static boolean send(Context context, String registrationId, String installationId) {
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            body.put("installationId", installationId);
            body.put("registrationId", registrationId);
            body.put("appId", context.getPackageName());
            body.put("appVersion", ToolkitHelper.getAppVersionCode(context));
            body.put("platform", "android");
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);

            URL url = new URL(context.getString(R.string.tm_push_registration_url));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            int code = connection.getResponseCode();
            Logger.info("gcm ServerRegistrar.register() server answered " + code);
            return code >= 200 && code < 300;
        } catch (IOException | JSONException e) {
            Logger.error("gcm ServerRegistrar.register() failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sends the stored ids again after {@link #RETRY_DELAY_MS}, through
     * {@link GCMServerRegistrationUpdateReceiver}. A later call replaces a pending retry.
     */
    public static void scheduleRetry(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(context, GCMServerRegistrationUpdateReceiver.class);
        PendingIntent retry = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + RETRY_DELAY_MS, retry);
        Logger.info("gcm ServerRegistrar registration retry scheduled");
    }
}
