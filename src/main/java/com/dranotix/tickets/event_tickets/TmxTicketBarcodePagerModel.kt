package com.dranotix.tickets.event_tickets

import android.content.SharedPreferences
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * The tickets of the barcode pager, the page to open first, and the stored note that the device
 * clock was found to be off.
 */
class TmxTicketBarcodePagerModel(
    var tickets: List<EventTicket>,
    val initialPosition: Int,
    private val preferences: SharedPreferences,
) {

    /** True when the clock was found off and the user has not been told for a while. */
    fun shouldShowTimeChangedModal(now: Long): Boolean {
        if (!preferences.getBoolean(TmxTicketBarcodePagerView.TIME_CHANGED_PREF, false)) return false
        val lastShown = preferences.getLong(TmxTicketBarcodePagerView.NTP_POPUP_TIME, 0L)
        return now - lastShown >= TmxTicketBarcodePagerView.NTP_POPUP_DELAY
    }

    fun timeChangedModalShown(now: Long) {
        preferences.edit().putLong(TmxTicketBarcodePagerView.NTP_POPUP_TIME, now).apply()
    }
}
