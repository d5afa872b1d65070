// Stand-in for com.salesforce.marketingcloud.registration.RegistrationManager of the Salesforce
// Marketing Cloud SDK, which no registry serves. The registration (a device id made once, the
// contact key, the push token, attributes and tags) is kept in the app's preferences. When the app
// changes it (a committed edit, a new contact key or push token) the listeners get the new
// registration, as the real SDK reports each registration it makes; nothing is sent anywhere.
package com.salesforce.marketingcloud.registration;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.salesforce.marketingcloud.sfmcsdk.Identity;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RegistrationManager {

    public interface RegistrationEventListener {
        void onRegistrationReceived(Registration registration);
    }

    private static final String PREFERENCES = "com.salesforce.marketingcloud.registration";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_CONTACT_KEY = "contactKey";
    private static final String KEY_SYSTEM_TOKEN = "systemToken";
    private static final String KEY_TAGS = "tags";
    private static final String ATTRIBUTE = "attribute.";

    private final SharedPreferences preferences;
    private final Identity identity;
    private final List<RegistrationEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RegistrationManager(Context context, Identity identity) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.identity = identity;
        if (preferences.getString(KEY_DEVICE_ID, null) == null) {
            preferences.edit().putString(KEY_DEVICE_ID, UUID.randomUUID().toString()).apply();
        }
    }

    public Editor edit() {
        return new Editor();
    }

    public void registerForRegistrationEvents(RegistrationEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterForRegistrationEvents(RegistrationEventListener listener) {
        listeners.remove(listener);
    }

    public String getDeviceId() {
        return preferences.getString(KEY_DEVICE_ID, null);
    }

    public String getContactKey() {
        return preferences.getString(KEY_CONTACT_KEY, null);
    }

    /** Sets the contact key (the profile id); a change is registered. */
    public void setContactKey(String contactKey) {
        if (!equal(contactKey, getContactKey())) {
            preferences.edit().putString(KEY_CONTACT_KEY, contactKey).apply();
            identity.setProfileId(contactKey);
            registrationChanged();
        }
    }

    /** Sets the push token that the push message manager got; a change is registered. */
    public void setSystemToken(String token) {
        if (!equal(token, preferences.getString(KEY_SYSTEM_TOKEN, null))) {
            preferences.edit().putString(KEY_SYSTEM_TOKEN, token).apply();
            registrationChanged();
        }
    }

    public Registration getRegistration() {
        Map<String, String> attributes = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(ATTRIBUTE)) {
                attributes.put(entry.getKey().substring(ATTRIBUTE.length()), String.valueOf(entry.getValue()));
            }
        }
        return new Registration(getDeviceId(), getContactKey(),
                preferences.getString(KEY_SYSTEM_TOKEN, null), Locale.getDefault().toString(),
                preferences.getStringSet(KEY_TAGS, new HashSet<>()), attributes);
    }

    /**
     * The SDK reports a registration to its listeners after it has been sent to the Marketing
     * Cloud servers. This stub instead posts the locally built snapshot to each listener on the
     * main thread at once, and all listeners share that one snapshot.
     */
    private void registrationChanged() {
        final Registration registration = getRegistration();
        for (final RegistrationEventListener listener : listeners) {
            mainHandler.post(() -> listener.onRegistrationReceived(registration));
        }
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Collects changes to the registration; commit() stores them. */
    public final class Editor {
        private final Map<String, String> attributes = new LinkedHashMap<>();
        private final Set<String> addedTags = new HashSet<>();
        private final Set<String> removedTags = new HashSet<>();

        private Editor() {
        }

        public Editor setAttribute(String key, String value) {
            attributes.put(key, value);
            return this;
        }

        public Editor addTag(String tag) {
            addedTags.add(tag);
            removedTags.remove(tag);
            return this;
        }

        public Editor removeTag(String tag) {
            removedTags.add(tag);
            addedTags.remove(tag);
            return this;
        }

        public boolean commit() {
            boolean changed = false;
            SharedPreferences.Editor editor = preferences.edit();
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                if (!equal(entry.getValue(), preferences.getString(ATTRIBUTE + entry.getKey(), null))) {
                    editor.putString(ATTRIBUTE + entry.getKey(), entry.getValue());
                    changed = true;
                }
            }
            Set<String> tags = new HashSet<>(preferences.getStringSet(KEY_TAGS, new HashSet<>()));
            changed |= tags.addAll(addedTags);
            changed |= tags.removeAll(removedTags);
            editor.putStringSet(KEY_TAGS, tags);
            editor.apply();
            if (changed) {
                registrationChanged();
            }
            return true;
        }
    }
}
