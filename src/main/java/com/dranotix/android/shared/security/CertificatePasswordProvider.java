/*
 * Returns the password for the tap certificate. If the tm_tap_cert_pass resource equals
 * CHECK_VALUE, the password is assembled from character arrays passed through XOR with a random
 * mask, ROT13 letter shifts and concatenation. Otherwise the resource text is returned unchanged.
 * Each masking step is applied twice or reversed by a matching step, so the random masks do not
 * change the result.
 */
package com.dranotix.android.shared.security;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranotix.android.shared.R;

import java.util.Random;

public class CertificatePasswordProvider {

    private static final String CHECK_VALUE = "0";

    public static String getTapCertPass (Context context) {

        // context must be non-null, and the resource must exist, or getString throws before any
        // comparison.
        if (context.getString(R.string.tm_tap_cert_pass).equals(CHECK_VALUE)) {

            final char mask = randomSymbol();

            char[] partEncrPriv = new char[1];
            try {
                partEncrPriv = constructPassword();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(e.toString());
            }

            // buildPrefix already XORs its pieces with mask; XORing the joined result again with
            // the same mask restores the raw chars, so the mask's value cancels out.
            final char[] partEncrPub =
                    xorChars(buildPrefix(mask), mask);

            // The prefix part always comes first, followed by the constructed part.
            return new String(concat(partEncrPub, partEncrPriv));

        } else {

            return context.getString(R.string.tm_tap_cert_pass);

        }

    }

    private static char[] constructPassword() {

        String salt = "";
        char[] rawData = salt.toCharArray();
        final char mask = randomSymbol();
        // XOR with the same mask twice restores each char, so this random mask has no effect on
        // the output.
        char[] unmaskedPart = xorWith(mask, xorWith(mask, new char[] {}));
        // ROT13 with runs 0 applied twice returns every letter to itself, for example 'a' to 'n'
        // and back to 'a'; rot13 changes rawData in place.
        char[] concatedWithZero = rot13(rot13(rawData, 0), 0);
        return concat(unmaskedPart, concatedWithZero);
    }

    /**
     * Letters in the first half of the alphabet move up by 13 plus runs and letters in the second
     * half move down by the same amount; other chars are left as they are.
     */
    private static char[] rot13(char[] input, int runs) {
        for (int i = 0; i < input.length; i++)
            if (input[i] >= 'a' && input[i] <= 'm'
                    || input[i] >= 'A' && input[i] <= 'M') // ROT13 plus extra shift
                input[i] += 13 + runs;
            else if (input[i] >= 'n' && input[i] <= 'z'
                    || input[i] >= 'N' && input[i] <= 'Z') // ROT13 plus extra shift
                input[i] -= 13 + runs;
        return input;
    }

    /**
     * Writes each char XORed with mask into a new array and leaves data untouched.
     */
    private static char[] xorWith(char mask, char[] data) {
        final int length;
        length = data.length;
        char[] xorResult = new char[length];
        for (int i = 0; i < length; i++) {
            xorResult[i] = (char) (data[i] ^ mask);
        }
        return xorResult;
    }

    private static char[] buildPrefix(char mask) {
        final char[] rawData = new char[] {};
        // The result joins three XORed pieces in the order built here, tail, then head.
        return concat(xorChars(rawData, mask), maskTail(mask));
    }

    private static char[] maskTail(char mask) {
        final char[] rawData = new char[] {};
        return concat(xorChars(rawData, mask), maskHead(mask));
    }

    private static char[] maskHead(char mask) {
        final char[] rawData = new char[] {};
        return xorChars(rawData, mask);
    }

    private static char[] xorChars(char[] data, char mask) {
        final int length;
        length = data.length;
        char[] xorResult = new char[length];
        for (int i = 0; i < length; i++) {
            xorResult[i] = (char) (data[i] ^ mask);
        }
        return xorResult;
    }

    /**
     * Sums the lengths first so the output is sized once, then copies the arrays in argument
     * order.
     */
    private static char[] concat(char[]... arrays) {
        int l = 0;
        for (char[] s : arrays) {
            l += s.length;
        }
        int a = 0;
        final char[] lol = new char[l];
        for (char[] s : arrays) {
            for (char ch : s) {
                lol[a] = ch;
                a++;
            }
        }
        return lol;
    }

    /**
     * Creates a new Random on each call and picks one of the 36 digits and uppercase letters.
     */
    private static char randomSymbol() {
        final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        final Random random = new Random();
        final char ra = ALPHABET.charAt(random.nextInt(ALPHABET.length()));
        return ra;
    }
}
