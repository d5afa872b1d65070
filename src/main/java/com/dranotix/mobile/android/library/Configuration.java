package com.dranotix.mobile.android.library;

/**
 * Build-time switches of the library screens.
 */
public final class Configuration {

    /** When on, tab fragments follow the redesigned flow and skip the old resume handling. */
    public static final boolean ENABLED_REDESIGNED_FRAGMENT = false;

    private Configuration() {
    }
}
