package com.dranotix.tickets.eventlist

import android.content.Context

/**
 * The host app's handler of the events screens' context menu: the help entry of an event.
 */
interface ContextMenuListener {
    fun openHelp(context: Context, eventId: String)
}
