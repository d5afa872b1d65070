// Stand-in for com.salesforce.marketingcloud.messages.push.PushMessageManager of the Salesforce
// Marketing Cloud SDK, which no registry serves. Push is on or off as the app asks (kept in the
// app's preferences, on by default as in the real SDK); the push token the app hands over goes into
// the registration; a Marketing Cloud push (its data carries "_sid" = "SFMC") is shown as a
// notification while push is on.
package com.salesforce.marketingcloud.messages.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import java.util.Map;

public final class PushMessageManager {

    private static final String PREFERENCES = "com.salesforce.marketingcloud.messages.push";
    private static final String KEY_ENABLED = "pushEnabled";
    private static final String KEY_TOKEN = "pushToken";

    private final SharedPreferences preferences;
    private final RegistrationManager registrationManager;
    private final NotificationManager notificationManager;

    public PushMessageManager(Context context, RegistrationManager registrationManager,
                              NotificationManager notificationManager) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.registrationManager = registrationManager;
        this.notificationManager = notificationManager;
    }

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && isMarketingCloudPush(message.getData());
    }

    private static boolean isMarketingCloudPush(Map<String, String> data) {
        return data != null && "SFMC".equals(data.get("_sid"));
    }

    public void enablePush() {
        preferences.edit().putBoolean(KEY_ENABLED, true).apply();
    }

    public void disablePush() {
        preferences.edit().putBoolean(KEY_ENABLED, false).apply();
    }

    public boolean isPushEnabled() {
        return preferences.getBoolean(KEY_ENABLED, true);
    }

    public String getPushToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public void setPushToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
        registrationManager.setSystemToken(token);
    }

    /** Returns whether the message was a Marketing Cloud push (handled here). */
    public boolean handleMessage(RemoteMessage message) {
        if (!isMarketingCloudPush(message)) {
            return false;
        }
        if (isPushEnabled()) {
            NotificationMessage notificationMessage = NotificationMessage.fromData(message.getData());
            if (notificationMessage.alert() != null && !notificationMessage.alert().isEmpty()) {
                notificationManager.show(notificationMessage);
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "PushMessageManager(enabled=" + isPushEnabled() + ", token=" + (getPushToken() != null) + ")";
    }
}
