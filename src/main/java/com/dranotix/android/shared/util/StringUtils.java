package com.dranotix.android.shared.util;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe checks on text and collections, and the equality and hash helpers of the models.
 */
public final class StringUtils {

    private StringUtils() {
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

    /**
     * True for null, "" and text of whitespace only.
     */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /**
     * Two nulls are equal; otherwise a.equals(b).
     */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * One step of a field-by-field hash: seed * multiplier plus the value's hash (0 for null).
     */
    public static int hash(int seed, int multiplier, Object value) {
        return seed * multiplier + (value == null ? 0 : value.hashCode());
    }
}
