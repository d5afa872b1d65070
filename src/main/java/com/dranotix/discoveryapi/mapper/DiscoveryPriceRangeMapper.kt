/*
 * Copies price range entries, with type, currency, minimum and maximum, from a response into
 * models.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryPriceRange
import com.dranotix.discoveryapi.models.DiscoveryPriceRangeResponse

internal class DiscoveryPriceRangeMapper {

    /**
     * Null entries are dropped; a null list gives null.
     */
    fun mapFromPriceRangeResponseList(priceRanges: List<DiscoveryPriceRangeResponse?>?): List<DiscoveryPriceRange>? =
        priceRanges?.mapNotNull { priceRange ->
            priceRange?.let {
                // Values are copied as they are; min and max are not checked against each other.
                DiscoveryPriceRange(type = it.type, currency = it.currency, min = it.min, max = it.max)
            }
        }
}
