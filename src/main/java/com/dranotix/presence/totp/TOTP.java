package com.dranotix.presence.totp;

/**
 * Time-based one-time codes (RFC 6238) of a shared secret: HMAC-SHA1 of the number of whole time
 * steps since the epoch, as a six-digit code.
 */
public final class TOTP {
    /** Length of one time step, in seconds: a new code every step. */
    public static final int TIME_STEP_SECONDS = 15;
    /** Digits in a code. */
    public static final int CODE_DIGITS = 6;

    private final byte[] secret;
    private final OTPAlgorithm algorithm;

    public TOTP(byte[] secret) {
        this.secret = secret;
        this.algorithm = OTPAlgorithm.SHA1;
    }

    /**
     * Returns the code for the time step holding the given time.
     *
     * @param timestampSeconds seconds since the epoch
     * @param block pad the counter with zeros up to the secret's length before hashing
     * @return the zero-padded code, or null when the HMAC could not be computed
     */
    public String generate(int timestampSeconds, boolean block) {
        long counter = (timestampSeconds & 0xFFFFFFFFL) / TIME_STEP_SECONDS;
        return GenerateOTP.now(secret, algorithm, counter, CODE_DIGITS, block);
    }
}
