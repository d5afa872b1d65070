/*
 * Models the error row of the event list. The row carries retry and logout actions and a string
 * resource for its body text, and it binds them onto the adapter's error view holder.
 */
package com.dranotix.tickets.transfer

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.eventlist.TmxEventListAdapter
import com.dranotix.tickets.login.ConfigManager

class ErrorItemUI(val onRetry: () -> Unit,
                  val onLogout: () -> Unit,
                  @StringRes
                  val bodyStringRes: Int
) : EventListItemUI {
    override val viewType: Int = 4

    override fun bind(
        viewHolder: RecyclerView.ViewHolder,
        item: EventListItemUI,
        configManager: ConfigManager?
    ) {
        // If the item is not an ErrorItemUI or the holder is not an ErrorViewHolder, binding is
        // skipped. The bound values come from this instance, not from item.
        if (item is ErrorItemUI) {
            val errorHolder = (viewHolder as? TmxEventListAdapter.ErrorViewHolder)
            errorHolder?.bindItems(onRetry, onLogout, bodyStringRes)
        }
    }
}
