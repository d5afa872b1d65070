package com.dranotix.tickets.event_tickets

/**
 * What the screen that hosts the tickets tells the views inside it: whether the add-to-phone
 * banner is showing, and how tall the soft keyboard is.
 */
interface EventTicketsInterface {
    fun isAddToPhoneBannerDisplayed(): Boolean

    fun calcSoftKeyboardSize(): Int
}
