/*
 * Orders map entries keyed by TMMarketDomain by comparing the marketName of each key with the
 * supplied string comparator.
 */
package com.dranotix.mobile.android.library.retail.managers

import com.dranotix.discoveryapi.enums.TMMarketDomain

internal class MarketNameComparator<T>(
    private val comparator: Comparator<in String>
) : Comparator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: T, o2: T): Int {
        // The unchecked cast throws ClassCastException when T is not such a map entry.
        val firstMarketName = (o1 as Map.Entry<TMMarketDomain, String>).key.marketName
        val secondMarketName = (o2 as Map.Entry<TMMarketDomain, String>).key.marketName
        return comparator.compare(firstMarketName, secondMarketName)
    }

}
