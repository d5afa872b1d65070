package com.dranotix.common;

/**
 * Small checks on values shared by the app's parsers and helpers.
 */
public class TmUtil {

    private TmUtil() {
    }

    /**
     * True for a null or zero-length text.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
