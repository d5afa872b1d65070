package com.dranotix.tickets.newarchitecture.promomodules.data.model

/**
 * One promo of a promotional CMS module, as the promo file lists it: an image, a title and text,
 * and the button that opens the promo's page.
 */
data class PromoModuleEntity(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val buttonTitle: String? = null,
    val buttonUrl: String? = null
)
