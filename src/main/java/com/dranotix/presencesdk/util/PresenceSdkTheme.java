package com.dranotix.presencesdk.util;

import android.graphics.Color;

/**
 * The SDK's theme: the colour of the text and icons drawn on the branding colour. DARK draws
 * them dark (black), LIGHT draws them light (white).
 */
public enum PresenceSdkTheme {
    LIGHT(Color.WHITE),
    DARK(Color.BLACK);

    private final int mColor;

    PresenceSdkTheme(int color) {
        mColor = color;
    }

    /**
     * The text colour of this theme.
     */
    public int getColor() {
        return mColor;
    }
}
