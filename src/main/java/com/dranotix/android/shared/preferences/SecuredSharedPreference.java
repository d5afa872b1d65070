/*
 * Wraps another SharedPreferences and sends every read and write through it, turning secure values
 * into text encrypted by BasicSharedPreferenceCypher. Writes go through SecuredEditor, which
 * stores each typed secure value (int, long, float, boolean) as encrypted text and each secure set
 * as a set of encrypted strings. The typed getters decrypt that text and parse it back. Change
 * listeners are wrapped so that they get this object as the source, and the listeners map ties
 * each caller's listener to its wrapper.
 */
package com.dranotix.android.shared.preferences;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences over a plain preference file whose secure keys hold encrypted values. Values of
 * the keys in secureKeys (of every key when secureKeys is null) are written as text encrypted with
 * the cypher and read back through it; other keys pass through unchanged. A secure value that
 * cannot be decrypted reads as absent (the default).
 */
public class SecuredSharedPreference implements SharedPreferences {

    private final BasicSharedPreferenceCypher cypher;
    private final SharedPreferences preferences;
    private final Set<String> secureKeys;
    /**
     * Maps each caller's listener to the wrapper registered on the wrapped preferences, so
     * unregister can find that same wrapper and a second register of one listener does nothing.
     */
    private final Map<OnSharedPreferenceChangeListener, OnSharedPreferenceChangeListener> listeners =
            new HashMap<>();

    public SecuredSharedPreference(BasicSharedPreferenceCypher cypher, SharedPreferences preferences,
                                   @Nullable Set<String> secureKeys) {
        this.cypher = cypher;
        this.preferences = preferences;
        this.secureKeys = secureKeys;
    }

    private boolean isSecure(String key) {
        // A null secureKeys set makes every key secure, including keys written by other code.
        return secureKeys == null || secureKeys.contains(key);
    }

    /**
     * Turns a decrypt failure into null so that getters fall back to the caller's default instead
     * of throwing; a null stored value stays null.
     */
    private String decrypt(String stored) {
        if (stored == null) {
            return null;
        }
        try {
            return cypher.decrypt(stored);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Wraps the checked exception in an unchecked one so the put methods can keep the Editor
     * signatures.
     */
    private String encrypt(String value) {
        try {
            return cypher.encrypt(value);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("cannot encrypt a preference value", e);
        }
    }

    /**
     * The decrypted text of a secure key, or null when it is absent, not text or not decryptable.
     */
    private String readSecure(String key) {
        // Reads through getAll instead of getString because the key may hold a non-string value
        // (for example an int written without encryption); that value reads as absent rather than
        // causing a ClassCastException.
        Object stored = preferences.getAll().get(key);
        return stored instanceof String ? decrypt((String) stored) : null;
    }

    @Override
    public Map<String, ?> getAll() {
        // Copies the wrapped map so it is never changed; setValue on entries during iteration is
        // no structural change, so the loop does not throw.
        Map<String, Object> all = new HashMap<>(preferences.getAll());
        for (Map.Entry<String, Object> entry : all.entrySet()) {
            if (!isSecure(entry.getKey())) {
                continue;
            }
            Object value = entry.getValue();
            if (value instanceof String) {
                // A value that fails to decrypt stays in the map as null, so the key is still
                // listed.
                entry.setValue(decrypt((String) value));
            } else if (value instanceof Set) {
                entry.setValue(decryptSet((Set<?>) value));
            }
        }
        return all;
    }

    /**
     * Items that are not strings or fail to decrypt are dropped, so a stored set of three with one
     * damaged item returns two; the result is a new HashSet.
     */
    private Set<String> decryptSet(Set<?> stored) {
        Set<String> values = new HashSet<>();
        for (Object item : stored) {
            String value = item instanceof String ? decrypt((String) item) : null;
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        if (!isSecure(key)) {
            return preferences.getString(key, defValue);
        }
        String value = readSecure(key);
        return value != null ? value : defValue;
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        if (!isSecure(key)) {
            return preferences.getStringSet(key, defValues);
        }
        Object stored = preferences.getAll().get(key);
        // A stored value that is not a set returns defValues, as does an absent key.
        return stored instanceof Set ? decryptSet((Set<?>) stored) : defValues;
    }

    @Override
    public int getInt(String key, int defValue) {
        if (!isSecure(key)) {
            return preferences.getInt(key, defValue);
        }
        // Secure numbers are stored as text: putInt(key, 42) stores the encrypted "42", which
        // decrypts and parses back to 42; text that does not parse gives the default.
        String value = readSecure(key);
        try {
            return value != null ? Integer.parseInt(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override
    public long getLong(String key, long defValue) {
        if (!isSecure(key)) {
            return preferences.getLong(key, defValue);
        }
        String value = readSecure(key);
        try {
            return value != null ? Long.parseLong(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override
    public float getFloat(String key, float defValue) {
        if (!isSecure(key)) {
            return preferences.getFloat(key, defValue);
        }
        String value = readSecure(key);
        try {
            return value != null ? Float.parseFloat(value) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        if (!isSecure(key)) {
            return preferences.getBoolean(key, defValue);
        }
        String value = readSecure(key);
        // Boolean.parseBoolean gives true only for "true" (any case), so any other decrypted text
        // reads as false, not as the default.
        return value != null ? Boolean.parseBoolean(value) : defValue;
    }

    @Override
    public boolean contains(String key) {
        // Checks the wrapped file directly, so it returns true even for a secure value that
        // getString reports as absent.
        return preferences.contains(key);
    }

    @Override
    public Editor edit() {
        return new SecuredEditor(preferences.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        OnSharedPreferenceChangeListener wrapper;
        synchronized (listeners) {
            if (listeners.containsKey(listener)) {
                return;
            }
            wrapper = new OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    // Passes this wrapper as the source so the listener's reads go through
                    // decryption.
                    listener.onSharedPreferenceChanged(SecuredSharedPreference.this, key);
                }
            };
            listeners.put(listener, wrapper);
        }
        // Registration on the wrapped preferences happens outside the lock; only the map is
        // guarded.
        preferences.registerOnSharedPreferenceChangeListener(wrapper);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        OnSharedPreferenceChangeListener wrapper;
        synchronized (listeners) {
            wrapper = listeners.remove(listener);
        }
        if (wrapper != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(wrapper);
        }
    }

    /**
     * Writes secure keys' values encrypted, as text; the rest as given.
     */
    private class SecuredEditor implements Editor {

        private final Editor editor;

        SecuredEditor(Editor editor) {
            this.editor = editor;
        }

        private Editor putSecure(String key, Object value) {
            // String.valueOf gives the text that the getters parse: 42 becomes "42", true becomes
            // "true" and 1.5f becomes "1.5". The value is then stored as a string whatever its
            // type, so it must be read through this class.
            editor.putString(key, encrypt(String.valueOf(value)));
            return this;
        }

        @Override
        public Editor putString(String key, @Nullable String value) {
            if (!isSecure(key)) {
                editor.putString(key, value);
                return this;
            }
            // A null secure value removes the key instead of encrypting the text "null".
            if (value == null) {
                editor.remove(key);
                return this;
            }
            return putSecure(key, value);
        }

        @Override
        public Editor putStringSet(String key, @Nullable Set<String> values) {
            // A null set goes to the wrapped editor unchanged, even for a secure key.
            if (!isSecure(key) || values == null) {
                editor.putStringSet(key, values);
                return this;
            }
            Set<String> encrypted = new HashSet<>();
            for (String value : values) {
                // Null items are skipped; each remaining item is encrypted with its own IV.
                if (value != null) {
                    encrypted.add(encrypt(value));
                }
            }
            editor.putStringSet(key, encrypted);
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            if (!isSecure(key)) {
                editor.putInt(key, value);
                return this;
            }
            return putSecure(key, value);
        }

        @Override
        public Editor putLong(String key, long value) {
            if (!isSecure(key)) {
                editor.putLong(key, value);
                return this;
            }
            return putSecure(key, value);
        }

        @Override
        public Editor putFloat(String key, float value) {
            if (!isSecure(key)) {
                editor.putFloat(key, value);
                return this;
            }
            return putSecure(key, value);
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            if (!isSecure(key)) {
                editor.putBoolean(key, value);
                return this;
            }
            return putSecure(key, value);
        }

        @Override
        public Editor remove(String key) {
            // Removal and clearing touch only keys, so they need no encryption.
            editor.remove(key);
            return this;
        }

        @Override
        public Editor clear() {
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
