package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/** The key under which the last opened event id is kept, read back by the jump-to-event path. */
const val PERSISTED_EVENT_ID_KEY = "JUMPTOEVENT_search_string"

/** Keeps the id of the event shown by [activity] in its preferences (for the Google binding return). */
internal fun persistEventId(activity: Activity, eventInfo: TmxEventListModel.EventInfo?) {
    val eventId = eventInfo?.mEventId ?: return
    activity.getPreferences(Context.MODE_PRIVATE).edit().putString(PERSISTED_EVENT_ID_KEY, eventId).apply()
}

/** The key under which the ticket being added to the wallet is kept while the Google binding runs. */
const val PERSISTED_TICKET_ID_KEY = "GOOGLE_WALLET_ticket_id"

/** Keeps the id of the ticket being added to the wallet in [activity]'s preferences (for the Google binding return). */
internal fun persistTicketId(activity: Activity, ticketId: String) {
    activity.getPreferences(Context.MODE_PRIVATE).edit().putString(PERSISTED_TICKET_ID_KEY, ticketId).apply()
}

/**
 * After the process was killed, an activity of the SDK is recreated (savedInstanceState set)
 * while the SDK is not set up again (not initialized, or no accounts SDK given): it is closed, and true tells the caller to stop its set-up.
 */
@JvmName("handleProcessDeathIfNeededOf")
fun handleProcessDeathIfNeeded(activity: Activity, savedInstanceState: Bundle?): Boolean {
    if (savedInstanceState == null) return false
    if (TicketsSDKSingleton.isSdkInitialized() && TicketsSDKSingleton.getTMAuthentication() != null) return false
    activity.finish()
    return true
}

fun Activity.handleProcessDeathIfNeeded(savedInstanceState: Bundle?): Boolean =
    handleProcessDeathIfNeeded(this, savedInstanceState)
