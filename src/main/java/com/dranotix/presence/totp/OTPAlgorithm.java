package com.dranotix.presence.totp;

/**
 * The HMAC hash functions a one-time code can be built with, by their JCA names.
 */
enum OTPAlgorithm {
    SHA1("HmacSHA1"),
    SHA256("HmacSHA256"),
    SHA512("HmacSHA512");

    private final String macName;

    OTPAlgorithm(String macName) {
        this.macName = macName;
    }

    String getMacName() {
        return macName;
    }
}
