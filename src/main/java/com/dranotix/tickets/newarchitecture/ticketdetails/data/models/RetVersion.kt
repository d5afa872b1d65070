/*
 * Enumerates four RetVersion values: UNKNOWN, DEFAULT, SIGNED and SUPPRESSED.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

enum class RetVersion {
    UNKNOWN,
    DEFAULT,
    SIGNED,
    SUPPRESSED
}
