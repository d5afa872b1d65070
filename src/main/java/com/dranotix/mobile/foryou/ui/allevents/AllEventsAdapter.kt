/*
 * Shows one filter button per EventClassification and keeps a single button marked as selected.
 * selectedItem holds the chosen position: bind compares each row's position with it to set
 * isSelected, and a click deselects every other button kept in btnList. When a click picks a
 * different position, the classification's name is reported to FilterEventsListener.
 * setSelectedItem only changes the stored index and sends no notification, so already bound
 * buttons keep their state until they are rebound.
 */
package com.dranotix.mobile.foryou.ui.allevents

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.foryou.databinding.ViewAllFilterRecyclerViewItemBinding
import com.dranotix.mobile.foryou.util.EventClassification

class AllEventsAdapter(private val list: List<EventClassification>, private val listener: FilterEventsListener) : RecyclerView.Adapter<AllEventsAdapter.AllEventsViewHolder>() {

    /**
     * Captured in onCreateViewHolder, which runs before any bind; it is used to resolve the filter
     * labels.
     */
    private var context: Context? = null
    private var selectedItem = 0
    /**
     * Holds each distinct button bound so far, so a click can clear the selection on all of them.
     */
    private val btnList = mutableListOf<Button>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllEventsViewHolder {
        context = parent.context.applicationContext
        val binding = ViewAllFilterRecyclerViewItemBinding
            .inflate(LayoutInflater.from(parent.context))
        return AllEventsViewHolder(binding)
    }

    private fun setFilterListener(holder: AllEventsViewHolder, position: Int) {
        holder.binding.bttnEventFilter.setOnClickListener {

            for (button in btnList) {
                // Here it is the clicked view, so only the clicked button stays selected.
                button.isSelected = it == button
            }

            // A click on the already selected filter does nothing more. For example, with
            // selectedItem 0, a click on row 2 sets selectedItem to 2 and calls
            // filterEvent(list[2].name, 2).
            if (selectedItem != holder.bindingAdapterPosition) {
                selectedItem = holder.bindingAdapterPosition
                val classification = list[holder.bindingAdapterPosition].name
                listener.filterEvent(classification, position)
            }
        }
    }

    override fun onBindViewHolder(holder: AllEventsViewHolder, position: Int) {
        if(!btnList.contains(holder.binding.bttnEventFilter)) {
                btnList.add(holder.binding.bttnEventFilter)
        }
        // filterKey is used as a string resource id; the label falls back to an empty string if
        // context is null.
        val item =  context?.getString(list[position].filterKey) ?: ""
        holder.bind(item, selectedItem, position)
        setFilterListener(holder, position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setSelectedItem(selectedItem: Int) {
        this.selectedItem = selectedItem
    }

    class AllEventsViewHolder(val binding: ViewAllFilterRecyclerViewItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String, selectedItem: Int, position: Int) {
            binding.bttnEventFilter.text = item
            binding.bttnEventFilter.isSelected = selectedItem == position
        }
    }
}
