package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.EN
import com.dranotix.discoveryapi.WILD_CARD
import com.dranotix.discoveryapi.enums.TMMarketDomain
import java.util.Locale

object LocaleUtils {

    /**
     * The locale query value: the given locales followed by the wild card, so that entities
     * without a record in the given language are still returned ("fr-ca" gives "fr-ca,*").
     */
    fun addMissingLocales(locale: String): String {
        val locales = locale.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()
        if (!locales.contains(WILD_CARD)) locales.add(WILD_CARD)
        return locales.joinToString(",")
    }

    /**
     * The device language when the market has a site in it, else the market's first language.
     */
    @JvmStatic
    fun getCurrentLanguage(marketDomain: TMMarketDomain): String {
        val deviceLanguage = Locale.getDefault().language
        val languages = marketLanguages(marketDomain)
        return if (languages.contains(deviceLanguage)) deviceLanguage else languages.first()
    }

    private fun marketLanguages(marketDomain: TMMarketDomain): List<String> = when (marketDomain) {
        TMMarketDomain.CA -> listOf(EN, "fr")
        TMMarketDomain.MX -> listOf("es", EN)
        TMMarketDomain.BE -> listOf("nl", "fr", EN)
        TMMarketDomain.CZ -> listOf("cs", EN)
        TMMarketDomain.DK -> listOf("da", EN)
        TMMarketDomain.DE -> listOf("de", EN)
        TMMarketDomain.ES -> listOf("es", "ca", EN)
        TMMarketDomain.NL -> listOf("nl", EN)
        TMMarketDomain.NO -> listOf("no", EN)
        TMMarketDomain.AT -> listOf("de", EN)
        TMMarketDomain.PL -> listOf("pl", EN)
        TMMarketDomain.FI -> listOf("fi", "sv", EN)
        TMMarketDomain.SE -> listOf("sv", EN)
        TMMarketDomain.CH -> listOf("de", "fr", "it", EN)
        else -> listOf(EN)
    }
}
