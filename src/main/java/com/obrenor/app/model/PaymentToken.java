package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A one-time token from the payment service that a card or bank account is saved with: the token,
 * the key that encrypts the card number for it and when it expires (epoch ms).
 */
public class PaymentToken implements Serializable {

    private String token;
    private String encryptionKey;
    private long expiresAt;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
