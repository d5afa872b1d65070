package com.dranotix.authenticationsdk.internal.terms

import android.content.Context
import java.util.Locale

/**
 * The locale the login web pages are shown in.
 */
internal object LocaleHelper {

    /**
     * The configured locale ("en-us" style, "_" turned to "-"), or the device's when none is
     * configured.
     */
    fun getLocaleForWeb(context: Context, localeString: String): String {
        if (localeString.isNotBlank()) {
            return localeString.replace('_', '-').lowercase(Locale.ROOT)
        }
        val locale = context.resources.configuration.locales.get(0) ?: Locale.getDefault()
        return locale.toLanguageTag().lowercase(Locale.ROOT)
    }
}
