package com.dranotix.tickets.util

import android.content.Context
import androidx.core.os.LocaleListCompat
import com.dranotix.tickets.login.ConfigManager
import java.util.Locale

/**
 * The languages and country that the SDK's calls and web pages use: the client's configured
 * locale first, then the device's.
 */
object LocaleHelper {

    /** The client's configured locale, e.g. "en-AU", or null without one. */
    fun getForcedLocale(context: Context): String? =
        ConfigManager.getInstance(context).configuration?.base?.localeString?.takeIf { it.isNotBlank() }

    /** The locale for web pages: "language-COUNTRY", e.g. "fr-CA". */
    fun getLocaleForWeb(context: Context): String {
        val tag = getForcedLocale(context) ?: Locale.getDefault().toLanguageTag()
        val locale = Locale.forLanguageTag(tag.replace('_', '-'))
        return if (locale.country.isEmpty()) locale.language else "${locale.language}-${locale.country.uppercase(Locale.ROOT)}"
    }

    /** The device's country (ISO 3166 alpha-2). */
    fun getCountryISO(): String = Locale.getDefault().country

    /** The Accept-Language header: the device's languages in order of preference. */
    @get:JvmName("acceptLanguageHeaderValue")
    val acceptLanguageHeader: String
        get() = getAcceptLanguageHeader()

    fun getAcceptLanguageHeader(): String {
        val locales = LocaleListCompat.getAdjustedDefault()
        val tags = (0 until locales.size()).mapNotNull { locales[it]?.toLanguageTag() }.distinct()
        return tags.mapIndexed { index, tag ->
            if (index == 0) tag else "$tag;q=%.1f".format(Locale.ROOT, maxOf(0.1, 1.0 - index * 0.1))
        }.joinToString(",").ifEmpty { Locale.getDefault().toLanguageTag() }
    }

    /** The device's preferred languages, most preferred first, comma separated. */
    fun getPreferredLanguagesHeader(): String {
        val locales = LocaleListCompat.getAdjustedDefault()
        return (0 until locales.size()).mapNotNull { locales[it]?.toLanguageTag() }.distinct().joinToString(",")
    }
}
