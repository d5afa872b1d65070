/*
 * Turns attraction records from the discovery API into ForYouAttraction entities, either as a list
 * from a container response or as a single record from a details response. Both paths first narrow
 * each record's images with ForYouImageFilter.filterByImageRatio. They then ask the same filter
 * for three URLs from that narrowed list, one for each target area constant. Missing ids, names
 * and classification fields become empty strings, and genre data always comes from the first
 * classification.
 */
package com.dranotix.mobile.foryou.data.attraction.mapper

import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.image.mapper.ForYouImageFilter
import javax.inject.Inject

class ForYouAttractionMapper @Inject constructor(
    private val forYouImageFilter: ForYouImageFilter,
) {

    /**
     * These are the target areas passed to findMatchingImage for the content image, the header
     * image and the icon, in that order; each lookup runs against the same ratio-filtered list.
     */
    private val contentImageArea = 230400
    private val headerImageArea = 699392
    private val iconImageArea = 23575
    @Suppress("UnusedPrivateMember")
    private val sixteenByNineRatio = "16_9"

    fun fromDiscoveryAttractionsContainerResponse(
        response: List<DiscoveryAttraction>?,
        isFavoriteAttraction: Boolean,
        isSimilarAttraction: Boolean,
        dateAdded: Long?,
        favoriteIdList: List<String>
    ): List<ForYouAttraction>? {
        // A null response gives null rather than an empty list. Records whose discoveryID appears
        // in favoriteIdList are dropped before mapping, so with ids a, b and c and favorites [b],
        // only a and c are mapped and image-filtered.
        return response
            ?.filter { discoveryAttraction ->
                !favoriteIdList.contains(discoveryAttraction.discoveryID)
            }
            ?.map { discoveryAttraction ->
                val validImageList: List<DiscoveryImageMetadata>? = forYouImageFilter.filterByImageRatio(
                    discoveryAttraction.imageMetadataList
                )
                // isFavoriteAttraction, isSimilarAttraction and dateAdded are copied unchanged
                // into every entity of the returned list.
                ForYouAttraction(
                    id = discoveryAttraction.discoveryID ?: "",
                    name = discoveryAttraction.name ?: "",
                    imageUrl = forYouImageFilter.findMatchingImage(
                        validImageList,
                        contentImageArea
                    ),
                    attractionImageHeaderUrl = forYouImageFilter.findMatchingImage(
                        validImageList,
                        headerImageArea
                    ),
                    attractionImageIconUrl = forYouImageFilter.findMatchingImage(
                        validImageList,
                        iconImageArea
                    ),
                    genre = discoveryAttraction.classificationList?.firstOrNull()?.genre?.classificationId ?: "",
                    genreName = discoveryAttraction.classificationList?.firstOrNull()?.genre?.name ?: "",
                    subGenre = discoveryAttraction.classificationList?.firstOrNull()?.subGenre?.classificationId ?: "",
                    isFavoriteAttraction = isFavoriteAttraction,
                    isSimilarAttraction = isSimilarAttraction,
                    dateAdded = dateAdded
                )
            }
    }

    /**
     * Maps one record without any favorite filtering, and unlike the list variant it passes no
     * dateAdded.
     */
    fun fromDiscoveryAttractionDetailsResponse(
        response: DiscoveryAttraction,
        isFavoriteAttraction: Boolean,
        isSimilarAttraction: Boolean
    ): ForYouAttraction {
        // The ratio filter runs once here, and its result feeds all three area lookups below.
        val validImageList: List<DiscoveryImageMetadata>? = forYouImageFilter.filterByImageRatio(
            response.imageMetadataList
        )
        return ForYouAttraction(
            id = response.discoveryID ?: "",
            name = response.name ?: "",
            imageUrl = forYouImageFilter.findMatchingImage(
                validImageList,
                contentImageArea
            ),
            attractionImageHeaderUrl = forYouImageFilter.findMatchingImage(
                validImageList,
                headerImageArea
            ),
            attractionImageIconUrl = forYouImageFilter.findMatchingImage(
                validImageList,
                iconImageArea
            ),
            genre = response.classificationList?.firstOrNull()?.genre?.classificationId ?: "",
            genreName = response.classificationList?.firstOrNull()?.genre?.name ?: "",
            subGenre = response.classificationList?.firstOrNull()?.subGenre?.classificationId ?: "",
            isFavoriteAttraction = isFavoriteAttraction,
            isSimilarAttraction = isSimilarAttraction
        )
    }
}
