package com.obrenor.app.util;

/**
 * Checks of text typed into forms.
 */
public final class TextValidator {

    private TextValidator() {
    }

    /**
     * True for null, empty, or only whitespace.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
