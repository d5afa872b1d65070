package com.dranotix.android.shared.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks and a plain integer check.
 */
public final class TmUtil {

    private TmUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isEmpty(Object o) {
        return o == null;
    }

    /**
     * True when the text is a whole number that fits an int, e.g. "42" or "-7"; false for null,
     * "", "4.2" or "abc".
     */
    public static boolean isInteger(String s) {
        if (isEmpty(s)) {
            return false;
        }
        try {
            Integer.parseInt(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
