package com.dranotix.android.shared;

import java.util.Locale;

/**
 * Implemented by the Application class: what the shared and library code asks of the app itself.
 */
public interface TmApplicationInterface {

    /**
     * The locale that addresses are geocoded and shown in (country formats, currencies).
     */
    Locale getGeoCoderLocale();
}
