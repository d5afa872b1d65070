package com.dranotix.mobile.android.library.deeplink;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Deep Link annotation to help with parsing
 * deeplinks to proper activity launches
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AppDeepLink {
    /**
     * RUNTIME retention lets this be read by reflection while the app runs.
     */
    String[] value();
}
