package com.dranotix.prismic.model

/** The legacy id of the artist or venue whose image is looked up. */
data class GetPrismicParams(val legacyID: String)
