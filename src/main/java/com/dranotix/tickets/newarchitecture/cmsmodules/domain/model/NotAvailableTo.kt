/*
 * Four optional string lists, each null by default rather than empty.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

data class NotAvailableTo(
    val accountGroups: List<String>? = null,
    val sections: List<String>? = null,
    val priceCodes: List<String>? = null,
    val attendance: List<String>? = null
)
