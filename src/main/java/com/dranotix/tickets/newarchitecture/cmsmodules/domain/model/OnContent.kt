package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * The texts drawn over a header's background, and the strength of the gradient under them.
 */
data class OnContent(
    val topText: Text? = null,
    val middleText: Text? = null,
    val bottomText: Text? = null,
    val gradient: Double? = null
)
