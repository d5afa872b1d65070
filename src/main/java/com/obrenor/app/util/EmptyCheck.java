package com.obrenor.app.util;

/**
 * Emptiness of form and model text.
 */
public final class EmptyCheck {

    private EmptyCheck() {
    }

    /**
     * True for null or "" (whitespace counts as text).
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
