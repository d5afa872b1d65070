/*
 * Contract for event list rows: an adapter view-type key and a binding step.
 */
package com.dranotix.tickets.transfer

import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.login.ConfigManager

interface EventListItemUI {
  val viewType: Int
  fun bind(viewHolder: RecyclerView.ViewHolder, item: EventListItemUI, configManager: ConfigManager? = null)
}
