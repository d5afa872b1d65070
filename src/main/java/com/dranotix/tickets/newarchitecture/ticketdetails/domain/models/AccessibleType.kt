/*
 * Lists accessibility categories, with UNKNOWN and NONE kept apart from the named needs.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

enum class AccessibleType {
    ESSENTIAL_COMPANION,
    WHEELCHAIR_ACCESSIBLE,
    AMBULANT_DISABLED,
    SIGHT_IMPAIRED,
    HEARING_IMPAIRED,
    SIGHT_HEARING_IMPAIRED,
    UNKNOWN,
    NONE,

}
