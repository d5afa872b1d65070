package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager

/**
 * The hero card at the top of the list: the nearest upcoming event, drawn larger.
 */
class HeroItemUI(val eventInfo: TmxEventListModel.EventInfo) : EventListItemUI {

    override val viewType: Int = TmxEventListAdapter.HERO_CARD

    override fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI, configManager: ConfigManager?) {
        if (item is HeroItemUI) {
            (viewHolder as? TmxEventListAdapter.HeroViewHolder)?.bindHeroItems(item.eventInfo)
        }
    }
}
