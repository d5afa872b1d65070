// Stand-in for com.salesforce.marketingcloud.notifications.NotificationMessage of the Salesforce
// Marketing Cloud SDK, which no registry serves: one push message, read from the push's data.
package com.salesforce.marketingcloud.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NotificationMessage implements Parcelable {

    private final String id;
    private final String title;
    private final String alert;
    private final Map<String, String> customKeys;
    private final Map<String, String> payload;

    public NotificationMessage(String id, String title, String alert,
                               Map<String, String> customKeys, Map<String, String> payload) {
        this.id = id;
        this.title = title;
        this.alert = alert;
        this.customKeys = Collections.unmodifiableMap(new LinkedHashMap<>(customKeys));
        this.payload = Collections.unmodifiableMap(new LinkedHashMap<>(payload));
    }

    /**
     * Reads a push's data: the keys the SDK sets start with "_" ("_m" is the message id), "title"
     * and "alert" are the text, and the other keys are the sender's custom keys.
     */
    public static NotificationMessage fromData(Map<String, String> data) {
        Map<String, String> customKeys = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith("_") && !key.equals("title") && !key.equals("alert")) {
                customKeys.put(key, entry.getValue());
            }
        }
        // The SDK's message also has fields such as subtitle, sound, media and the open URL; this
        // stub reads only the id, title and alert. Any other data stays in payload, and keys not
        // starting with "_" are also copied to customKeys.
        return new NotificationMessage(data.get("_m"), data.get("title"), data.get("alert"), customKeys, data);
    }

    public String id() { return id; }
    public String title() { return title; }
    public String alert() { return alert; }
    public Map<String, String> customKeys() { return customKeys; }
    public Map<String, String> payload() { return payload; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(alert);
        writeMap(dest, customKeys);
        writeMap(dest, payload);
    }

    private static void writeMap(Parcel dest, Map<String, String> map) {
        dest.writeInt(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    private static Map<String, String> readMap(Parcel in) {
        int size = in.readInt();
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            map.put(in.readString(), in.readString());
        }
        return map;
    }

    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel in) {
            return new NotificationMessage(in.readString(), in.readString(), in.readString(), readMap(in), readMap(in));
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };
}
