package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.login.ConfigManager

/**
 * The "upcoming events" header row put between the hero card and the other events.
 */
class TextViewItemUI : EventListItemUI {

    override val viewType: Int = TmxEventListAdapter.UPCOMING_EVENTS

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI, configManager: ConfigManager?) {
        (viewHolder as? TmxEventListAdapter.TextViewHolder)?.setTextColor()
    }
}
