package com.dranotix.tickets.eventanalytic

/** Values that the analytics events carry. */
object AnalyticsConstants {

    /** How a ticket gets its holder into the venue, reported with the entry method event. */
    enum class EntryType {
        PRESENCE,
        BARCODE,
        CREDIT_CARD,
        PRINT_AT_HOME,
        PICK_UP_INFO,
        SENT_BY_MAIL,
        PDF
    }

    /** The event shown, for the event details event. */
    class EventDetails

    /** The resale posting, for the posting events. */
    class PostingDetails

    /** The signed-in account, for the account details event. */
    class AccountDetails
}
