package com.dranotix.voltron;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Divolte party, session and event ids: "0:&lt;time in base 36&gt;:&lt;hash&gt;", where the hash
 * comes from the device id and the time, so ids made on one device at different times differ.
 */
public final class DivolteUniqueId {

    private static final int HASH_LENGTH = 32;

    private DivolteUniqueId() {
    }

    public static String createUniqueId(long timestamp, String deviceId) {
        return "0:" + Long.toString(timestamp, 36) + ":" + toUniqueIdHash(deviceId + ":" + timestamp);
    }

    /**
     * The SHA-256 of the text, URL-safe base64 without padding, cut to 32 characters.
     */
    public static String toUniqueIdHash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            String encoded = Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return encoded.length() > HASH_LENGTH ? encoded.substring(0, HASH_LENGTH) : encoded;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 is not available", e);
        }
    }
}
