package com.dranotix.presence.totp;

import java.io.InvalidObjectException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keyed hash (RFC 2104) of a message with the given secret and hash function.
 */
final class HMAC {
    private final byte[] secret;
    private final OTPAlgorithm algorithm;

    HMAC(byte[] secret, OTPAlgorithm algorithm) {
        this.secret = secret;
        this.algorithm = algorithm;
    }

    /**
     * Returns the HMAC of the message. An empty secret or a hash function the platform lacks is
     * reported as InvalidObjectException.
     */
    byte[] authenticate(byte[] message) throws InvalidObjectException {
        try {
            Mac mac = Mac.getInstance(algorithm.getMacName());
            mac.init(new SecretKeySpec(secret, algorithm.getMacName()));
            return mac.doFinal(message);
        } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalArgumentException e) {
            throw new InvalidObjectException("HMAC failed: " + e.getMessage());
        }
    }
}
