/*
 * RecyclerView ListAdapter for recent locations. Each row shows the item's userSelectedLocation
 * and passes that item to clickListener when tapped. Submitted lists are diffed with
 * LocationDiffUtil, so only changed rows are rebound. Rows are inflated through
 * ListitemRecentlocationBinding.
 */
package com.dranotix.mobile.android.library.location

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.models.LocationMarketModel
import com.dranotix.mobile.android.library.databinding.ListitemRecentlocationBinding

class RecentLocationsAdapter(val clickListener: (LocationMarketModel) -> Unit) :
    ListAdapter<LocationMarketModel, RecentLocationsAdapter.ViewHolder>(LocationDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = ListitemRecentlocationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * This returns the same count ListAdapter would report by default.
     */
    override fun getItemCount(): Int = currentList.size

    /**
     * The class is inner so bind can reach the adapter's clickListener.
     */
    inner class ViewHolder(val binding: ListitemRecentlocationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LocationMarketModel) {
            with(binding) {
                listviewLabel.text = item.userSelectedLocation
                // The listener is replaced on every bind, so a recycled row reports its current
                // item, not an old one.
                root.setOnClickListener { clickListener(item) }
            }
        }
    }
}
