/*
 * Copies image entries, with URL, ratio, size and fallback flag, from a response into models.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import com.dranotix.discoveryapi.models.DiscoveryImageResponse

/**
 * Holds no state, so TMDiscoveryAPI shares one instance among the event mappers.
 */
internal class DiscoveryImageMetadataMapper {

    /**
     * Null entries are dropped; a null list gives null.
     */
    fun mapFromDiscoveryImageDataList(images: List<DiscoveryImageResponse?>?): List<DiscoveryImageMetadata>? =
        images?.mapNotNull { image ->
            image?.let {
                // No filtering by ratio or size happens here; every non-null entry is kept, in
                // order.
                DiscoveryImageMetadata(
                    url = it.url,
                    ratio = it.ratio,
                    width = it.width,
                    height = it.height,
                    fallback = it.fallback
                )
            }
        }
}
