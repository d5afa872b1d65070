@file:JvmName("WebLocaleExt")

package com.dranotix.tickets.util.locale

/** [getWebLocale] of this locale string. */
fun String?.getWebLocale(): WebLocaleType = getWebLocale(this)

/** [getBaseCookie] of this storefront. */
fun WebLocaleType.getBaseCookie(): String = getBaseCookie(this)
