package com.dranotix.prismic.model

/** The content service's answer: the documents found, each with its data and image. */
data class PrismicResponse(
    val results: List<PrismicDocument> = emptyList()
) {
    data class PrismicDocument(
        val id: String? = null,
        val data: PrismicData? = null
    )

    data class PrismicData(
        val image: PrismicImage? = null
    )
}
