package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * A text of a CMS module with its light and dark colours and its alignment.
 */
data class Text(
    val text: String,
    val color: String? = null,
    val darkColor: String? = null,
    val alignment: TextAlignment? = null
)
