package com.dranotix.android.shared.util;

/**
 * Checks US bank routing (ABA) numbers.
 */
public final class RoutingNumberUtil {

    private static final int LENGTH = 9;

    private RoutingNumberUtil() {
    }

    /**
     * True for nine digits whose ABA checksum holds: 3 x (d1 + d4 + d7) + 7 x (d2 + d5 + d8)
     * + (d3 + d6 + d9) is a multiple of 10. Spaces around the number are ignored.
     */
    public static boolean isValidRoutingNumber(String routingNumber) {
        if (routingNumber == null) {
            return false;
        }
        String number = routingNumber.trim();
        if (number.length() != LENGTH) {
            return false;
        }
        int[] weights = {3, 7, 1};
        int sum = 0;
        for (int i = 0; i < LENGTH; i++) {
            char c = number.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * weights[i % 3];
        }
        return sum % 10 == 0;
    }
}
