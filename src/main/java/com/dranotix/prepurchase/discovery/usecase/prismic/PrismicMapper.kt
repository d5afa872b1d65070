package com.dranotix.prepurchase.discovery.usecase.prismic

import com.dranotix.prismic.model.PrismicImage
import com.dranotix.prismic.model.PrismicResponse

/**
 * Takes the image of the first document that has one; no such document gives an empty image.
 */
class PrismicMapper {
    fun mapFromPrismicResponse(response: PrismicResponse): PrismicImage {
        return response.results.firstNotNullOfOrNull { it.data?.image } ?: PrismicImage()
    }
}
