package com.dranotix.prismic.model

/** An image of the content service: its URL and alternative text. */
data class PrismicImage(
    val url: String? = null,
    val alt: String? = null
)
