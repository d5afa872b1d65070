package com.dranotix.android.shared.tracking;

import android.content.Intent;

import androidx.collection.ArrayMap;

import com.mparticle.MParticle;

import java.util.Map;

/**
 * A push notification was received or opened: its message, link path and notification id.
 */
public class PushNotificationReceivedParams implements ParamProvider {

    private final Map<String, String> paramMap = new ArrayMap<>();
    private final Map<String, String> customMap = new ArrayMap<>();
    private final String eventName;

    /**
     * @param intent    the notification's intent; its "alert" text is sent as the message
     * @param path      the link the notification opens (may be null)
     * @param nId       the notification id (may be null)
     * @param eventName the name of the event, e.g. "Push Notification Opened"
     */
    public PushNotificationReceivedParams(Intent intent, String path, String nId, String eventName) {
        this.eventName = eventName;
        String message = intent != null ? intent.getStringExtra("alert") : null;
        if (message != null) {
            paramMap.put("Message", message);
        }
        if (path != null) {
            paramMap.put("Path", path);
        }
        if (nId != null) {
            paramMap.put("Notification ID", nId);
        }
    }

    @Override
    public Map<String, String> getParams() {
        return paramMap;
    }

    @Override
    public Map<String, String> getCustomFlags() {
        return customMap;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Other;
    }
}
