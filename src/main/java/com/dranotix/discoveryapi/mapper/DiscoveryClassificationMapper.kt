/*
 * Turns a classification list of an attraction or event response into models, handing each of the
 * three levels to the item mapper.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryClassification
import com.dranotix.discoveryapi.models.DiscoveryClassificationResponse

/**
 * TMDiscoveryAPI shares one instance between the event mapper and the attraction mapper nested in
 * it.
 */
internal class DiscoveryClassificationMapper(
    private val discoveryClassificationItemMapper: DiscoveryClassificationItemMapper
) {

    /**
     * Null entries are dropped; a null list gives null.
     */
    fun mapFromDiscoveryClassificationDataList(
        classifications: List<DiscoveryClassificationResponse?>?
    ): List<DiscoveryClassification>? =
        classifications?.mapNotNull { classification ->
            classification?.let {
                // Each level is mapped on its own, so a missing genre leaves genre null while
                // segment and sub-genre are still filled.
                DiscoveryClassification(
                    isPrimary = it.primary,
                    segment = discoveryClassificationItemMapper.mapFromClassificationItem(it.segment),
                    genre = discoveryClassificationItemMapper.mapFromClassificationItem(it.genre),
                    subGenre = discoveryClassificationItemMapper.mapFromClassificationItem(it.subGenre)
                )
            }
        }
}
