@file:JvmName("WebLocale")

package com.dranotix.tickets.util.locale

import com.dranotix.tickets.common.domain.usecases.addExtensionByGivenWebLocale
import com.dranotix.tickets.common.domain.usecases.getProdBaseHost
import java.util.Locale

/**
 * The storefront of a locale such as "en-us" or "fr_CA" (by its country part).
 */
fun getWebLocale(locale: String?): WebLocaleType {
    val country = locale.orEmpty().replace('_', '-').substringAfterLast('-', "").uppercase(Locale.ROOT)
    return when (country) {
        "US" -> WebLocaleType.US
        "CA" -> WebLocaleType.FR
        "GB", "UK" -> WebLocaleType.UK
        "IE" -> WebLocaleType.IE
        "NZ" -> WebLocaleType.NZ
        "AU" -> WebLocaleType.AU
        "MX" -> WebLocaleType.MX
        "SE" -> WebLocaleType.SV
        "AT" -> WebLocaleType.AT
        "PL" -> WebLocaleType.PL
        "NO" -> WebLocaleType.NO
        "FI" -> WebLocaleType.FI
        "BE" -> WebLocaleType.BE
        "CZ" -> WebLocaleType.CZ
        "ZA" -> WebLocaleType.ZA
        "ES" -> WebLocaleType.ES
        "DE" -> WebLocaleType.DE
        "AE" -> WebLocaleType.AE
        "NL" -> WebLocaleType.NL
        "CH" -> WebLocaleType.CH
        "DK" -> WebLocaleType.DK
        else -> WebLocaleType.NONE
    }
}

/**
 * The storefront's web address, on whose domain the web flows' session cookies are set.
 */
fun getBaseCookie(webLocale: WebLocaleType): String =
    "https://" + getProdBaseHost(false).addExtensionByGivenWebLocale(webLocale)
