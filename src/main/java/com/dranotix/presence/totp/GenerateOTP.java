/*
 * Computes a numeric one-time code. The counter is written as an 8-byte big-endian message, which
 * is zero-padded to the secret's length when block is set. That message is authenticated with
 * HMAC, and four hash bytes picked by the last byte's low nibble become codeSize digits. Returns
 * null if HMAC throws InvalidObjectException.
 */
package com.dranotix.presence.totp;

import java.io.InvalidObjectException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

final class GenerateOTP {
    private GenerateOTP() {
    }

    static String now(byte[] secret, OTPAlgorithm hashAlgorithm, long timeCounter, int codeSize, boolean block) {
        byte[] timeMessage = new byte[8];
        // Counter 1 gives 00 00 00 00 00 00 00 01.
        for (int i = 7; i >= 0; --i) {
            timeMessage[i] = (byte) (timeCounter & 0xFF);
            timeCounter = timeCounter >> 8;
        }
        final byte[] message;
        if (block) {
            // Pad the counter with zeros up to the length of the secret
            message = new byte[secret.length];
            Arrays.fill(message, (byte) 0);
            System.arraycopy(timeMessage, 0, message, 0, 8);
        }
        else {
            message = Arrays.copyOf(timeMessage, timeMessage.length);
        }
        ByteBuffer buffer = ByteBuffer.wrap(message).order(ByteOrder.BIG_ENDIAN);
        byte[] hash = null;
        try {
            hash = new HMAC(secret, hashAlgorithm).authenticate(buffer.array());
        }
        catch (InvalidObjectException e) {
            e.printStackTrace();
        }
        if (hash == null)
            return null;
        int offset = 0;
        // Offset is 0 to 15, so a last byte of 0x5A gives offset 10 and reads hash bytes 10 to 13.
        if (hash[hash.length - 1] != 0)
            offset = hash[hash.length - 1] & 15;
        // The int cast and mask clear the sign bit, so 0x1234ABCD is 305441741, which modulo 10^6
        // gives 441741.
        String code = String.valueOf(((int) Long.parseLong(bytesToHex(ByteBuffer.wrap(Arrays.copyOfRange(hash, offset, offset + 4)).array()), 16) & 0x7fffffff) % (int) Math.pow(10, codeSize));
        if (code.length() == codeSize)
            return code;
        // Shorter results are left-padded, so 1234 with codeSize 6 becomes 001234.
        char[] buf = new char[codeSize - code.length()];
        Arrays.fill(buf, '0');
        code = String.copyValueOf(buf) + code;
        return code;
    }

    /**
     * Returns Hex string of given byte array
     *
     * @param bytes - raw hash
     * @return string in hex
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
