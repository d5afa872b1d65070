/*
 * Picks image URLs from image metadata: one method orders images by pixel area, largest first, and
 * the other walks the size buckets in ForYouEventMapper.IMAGE_AREAS_BY_SIZE upward until some
 * image fits.
 */
package com.dranotix.mobile.foryou.data.image.mapper

import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper
import javax.inject.Inject

class ForYouImageFilter @Inject constructor(
) {

    // Images without a height sort last
    fun filterByImageRatio(discoveryImageResponseList : List<DiscoveryImageMetadata>?) = discoveryImageResponseList?.sortedByDescending { image ->
        image.height?.let { height -> height * (image.width ?: 1) }
    }

    fun findMatchingImage(discoveryImageResponseList : List<DiscoveryImageMetadata>?, imageArea: Int): String {
        // Starts at the first bucket at least as large as the requested area; larger buckets are
        // tried only when no image fits a smaller one.
        val index = ForYouEventMapper.IMAGE_AREAS_BY_SIZE.indexOfFirst { size -> imageArea <= size }

        var assignedImageUrl: String? = null
        for (i in index until ForYouEventMapper.IMAGE_AREAS_BY_SIZE.size) {
            // A missing height or width counts as 1, so a 100 by 200 image has area 20000.
            assignedImageUrl = discoveryImageResponseList?.find { image ->
                val xLeAreaSetSize = ((image.height
                    ?: 1) * (image.width ?: 1)) <= ForYouEventMapper.IMAGE_AREAS_BY_SIZE[i]
                xLeAreaSetSize
            }?.url ?: ""

            if (assignedImageUrl.isNotBlank()) {
                break
            }
        }

        return assignedImageUrl ?: ""
    }
}
