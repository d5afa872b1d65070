package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * The card under a header's image: a title, a message and the card's colours.
 */
data class UnderContent(
    val title: Text? = null,
    val message: Text? = null,
    val color: String? = null,
    val darkColor: String? = null
)
