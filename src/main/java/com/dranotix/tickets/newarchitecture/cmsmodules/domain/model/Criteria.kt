/*
 * Holds optional inclusion and exclusion rules; either may be null.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class Criteria(
    val availableTo: AvailableTo? = null,
    val notAvailableTo: NotAvailableTo? = null
)
