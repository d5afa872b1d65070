/*
 * Customer data whose name parts render as one uppercase display string.
 */
package com.dranotix.tickets.event_tickets

import java.util.Locale

data class TMXCustomerData(
    val customerReferenceNumber: String?,
    val customerDisplayName: CustomerDisplayName?
) {
    data class CustomerDisplayName(
        val title: String?,
        val name: String?,
        val surname: String?
    ) {
        val displayName: String
            get() {
                val titlePart = title?.takeIf { it.isNotBlank() }
                    ?.let { "${it.uppercase(Locale.getDefault())}. " } ?: ""
                // Uppercases with the default locale; a null name or surname becomes empty but the
                // joining space stays, so title "dr", name "jo" and no surname give "DR. JO ".
                return "$titlePart${name?.uppercase(Locale.getDefault()) ?: ""} ${surname?.uppercase(Locale.getDefault()) ?: ""}"
            }
    }
}
