package com.dranotix.tickets.eventlist

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.transfer.EventListItemUI

/**
 * The single row shown when a list has no events; its view type follows the screen it stands in.
 */
class NoEventsItem(val screenType: EventsScreenType) : EventListItemUI {

    override val viewType: Int = when (screenType) {
        EventsScreenType.UPCOMING -> TmxEventListAdapter.NO_UPCOMING_EVENTS_SECTION
        EventsScreenType.PAST -> TmxEventListAdapter.NO_PAST_EVENTS_SECTION
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI, configManager: ConfigManager?) {
        (viewHolder as? TmxEventListAdapter.NoEventsViewHolder)?.bindItems()
    }
}
