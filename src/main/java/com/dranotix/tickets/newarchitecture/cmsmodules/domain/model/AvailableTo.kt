package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * The audience a module is shown to. A null list restricts nothing.
 */
data class AvailableTo(
    val accountGroups: List<String>? = null,
    val sections: List<String>? = null,
    val priceCodes: List<String>? = null,
    val attendance: List<String>? = null
)
