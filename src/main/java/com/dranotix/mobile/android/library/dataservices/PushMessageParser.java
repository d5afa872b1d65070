package com.dranotix.mobile.android.library.dataservices;

import android.content.Intent;
import android.os.Bundle;

import com.salesforce.marketingcloud.notifications.NotificationMessage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a push intent as a Marketing Cloud message: its string extras are the message's data.
 */
public final class PushMessageParser {

    /** The data key under which Marketing Cloud sends the id of its message. */
    static final String KEY_MESSAGE_ID = "_m";

    private PushMessageParser() {
    }

    /**
     * @return the message, or null when the intent has no extras or is not a Marketing Cloud
     * message (no message id)
     */
    public static NotificationMessage parse(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
        if (data.get(KEY_MESSAGE_ID) == null) {
            return null;
        }
        return NotificationMessage.fromData(data);
    }
}
