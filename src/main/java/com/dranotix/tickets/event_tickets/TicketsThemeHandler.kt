package com.dranotix.tickets.event_tickets

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Colours of the tickets screens that follow the result of a module action.
 */
object TicketsThemeHandler {

    /** The status bar colour for the colour resource [resId]. */
    fun getStatusBarColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)
}
