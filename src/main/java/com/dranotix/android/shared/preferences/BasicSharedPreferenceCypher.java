package com.dranotix.android.shared.preferences;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts preference values with AES-GCM under one fixed app key (the SHA-256 of a constant
 * label), so values are not stored as plain text. Each value gets a fresh random IV; the stored
 * form is Base64 of IV followed by cipher text.
 */
public class BasicSharedPreferenceCypher {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final String KEY_LABEL = "shared-preference-values";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final SecretKeySpec key;

    public BasicSharedPreferenceCypher() {
        try {
            byte[] keyBytes = MessageDigest.getInstance("SHA-256")
                    .digest(KEY_LABEL.getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(keyBytes, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encrypt(String value) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * Throws GeneralSecurityException for text that this cypher did not write (plain values,
     * damaged or shortened text).
     */
    public String decrypt(String stored) throws GeneralSecurityException {
        byte[] in;
        try {
            in = Base64.decode(stored, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not an encrypted value", e);
        }
        if (in.length <= IV_LENGTH) {
            throw new GeneralSecurityException("not an encrypted value");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
        byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
