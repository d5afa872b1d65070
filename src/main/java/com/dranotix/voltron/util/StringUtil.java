package com.dranotix.voltron.util;

/**
 * String helpers that work without the Android framework.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for a null or empty string.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
