/*
 * Lists panel items in a RecyclerView, each row showing the item's icon and a label, and passes a
 * tapped row's item to the click callback. Each holder sets its click listener once, when it is
 * created; binding only refills the icon and label.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import com.dranotix.retail.R

import kotlin.Pair

internal class CustomMenuAdapter(
    private val items: List<Pair<TMGEDPPanelItem, String>>,
    private val onItemClick: (TMGEDPPanelItem) -> Unit
) : RecyclerView.Adapter<CustomMenuAdapter.MenuViewHolder>() {

    inner class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.gedp_menu_item_iv)!!
        val text: TextView = view.findViewById(R.id.gedp_menu_item_tv)!!
        init {
            view.setOnClickListener {
                // The position is read at tap time, not bind time, so a recycled holder reports
                // the item it shows now; NO_POSITION, during removal or a pending layout, drops
                // the tap.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick(items[pos].first)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gedp_menu_item, parent, false)
        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val data = items[position]
        holder.icon.setImageResource(data.first.iconRes)
        // An empty label string falls back to the item's own title resource, so (item, "") shows
        // the title.
        if (data.second.isNotEmpty()) {
            holder.text.text = data.second
        } else {
            holder.text.setText(data.first.title)
        }
    }

    override fun getItemCount(): Int = items.size
}
