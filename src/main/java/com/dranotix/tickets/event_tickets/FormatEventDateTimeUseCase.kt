/*
 * Builds the line of text shown for an event. When both are present, the date and venue are joined
 * through a string resource; otherwise it shows whichever one exists, or an empty string when
 * neither does.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.DateUtil

internal class FormatEventDateTimeUseCase(private val context: Context) {
    operator fun invoke(eventInfo: TmxEventListModel.EventInfo): String {
        val formattedDate = DateUtil.getFormattedDate(context, eventInfo.mEventDate)
        return when {
            !formattedDate.isNullOrEmpty() && !eventInfo.mEventVenue.isNullOrEmpty() -> {
                context.getString(
                    R.string.tickets_event_date_venue, formattedDate, eventInfo.mEventVenue
                )
            }
            // A null or empty venue ends up here, so only the date is shown.
            !formattedDate.isNullOrEmpty() -> formattedDate
            else -> eventInfo.mEventVenue ?: ""
        }
    }
}
