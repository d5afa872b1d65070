/*
 * Host-building helpers for GetBaseHostUrlUseCase. The preprod functions return finished hosts
 * chosen by locale. The Alpha, Beta, AppDemo and production hosts are built from a stem, which may
 * be rewritten for UK, and then receive a locale domain suffix from addExtensionByGivenWebLocale.
 * Each function depends only on its arguments and the constants here.
 */
@file:JvmName("GetBaseHostUrlUseCaseKt")

package com.dranotix.tickets.common.domain.usecases

import com.dranotix.tickets.util.locale.WebLocaleType

private const val OBRENOR_BASE_HOST = "concerts.obrenor"

private const val TICKETMASTER_BASE_HOST = ".ticketmaster"

private const val PREFIX = "https://"

/**
 * Only FR takes the Canadian preprod host; every other locale, NONE included, shares the beta
 * host.
 */
fun getPreprodBaseHostByGivenWebLocale(webLocaleType: WebLocaleType): String =
    when (webLocaleType) {
        WebLocaleType.FR -> "ca-new2.tmol.co"
        else -> "beta.tmol.co"
    }

/**
 * This matches the Preprod host except that non-FR locales use beta2.
 */
fun getPreprod2BaseHostByGivenWebLocale(webLocaleType: WebLocaleType): String =
    when (webLocaleType) {
        WebLocaleType.FR -> "ca-new2.tmol.co"
        else -> "beta2.tmol.co"
    }

/**
 * FR ignores isLnApp. Other locales pick "my.lnus.preprod.ticketmaster.net" for the LN app and
 * "alpha.dranotix.com" otherwise.
 */
fun getPreprod3BaseHostByGivenWebLocale(webLocaleType: WebLocaleType, isLnApp: Boolean): String =
    when (webLocaleType) {
        WebLocaleType.FR -> "alpha.ticketmaster.ca"
        else -> {
            if (isLnApp) "my.lnus.preprod$TICKETMASTER_BASE_HOST.net"
            else "alpha$TICKETMASTER_BASE_HOST.com"
        }
    }

/**
 * For UK, replace swaps every "demo" in the receiver for "alpha", not only the first one.
 */
fun String.modifyPrefixByGivenWebLocale(webLocaleType: WebLocaleType): String =
    when (webLocaleType) {
        WebLocaleType.UK -> replace("demo", "alpha")
        else -> this
    }

/**
 * The when has no else, so it must name every WebLocaleType entry; an entry added to the enum
 * without a branch here stops this from compiling.
 */
fun String.addExtensionByGivenWebLocale(webLocaleType: WebLocaleType): String = "$this" +
        when (webLocaleType) {
            WebLocaleType.FR -> ".ca"
            WebLocaleType.UK -> ".co.uk"
            WebLocaleType.IE -> ".ie"
            WebLocaleType.NZ -> ".co.nz"
            WebLocaleType.AU -> ".com.au"
            WebLocaleType.MX -> ".com.mx"
            WebLocaleType.SV -> ".se"
            WebLocaleType.AT -> ".at"
            WebLocaleType.PL -> ".pl"
            WebLocaleType.NO -> ".no"
            WebLocaleType.FI -> ".fi"
            WebLocaleType.BE -> ".be"
            WebLocaleType.CZ -> ".cz"
            WebLocaleType.ZA -> ".co.za"
            WebLocaleType.ES -> ".es"
            WebLocaleType.DE -> ".de"
            WebLocaleType.AE -> ".ae"
            WebLocaleType.NL -> ".nl"
            WebLocaleType.CH -> ".ch"
            WebLocaleType.DK -> ".dk"
            // NONE shares the US suffix, so a host built without a resolved locale ends in ".com".
            WebLocaleType.NONE,
            WebLocaleType.US -> ".com"
        }

/**
 * This returns a host without an extension, so the caller appends one, for example
 * "concerts.obrenor.com".
 */
fun getProdBaseHost(isLnApp: Boolean): String =
    if (isLnApp) OBRENOR_BASE_HOST else "www$TICKETMASTER_BASE_HOST"
