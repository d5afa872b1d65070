package com.dranotix.mobile.android.library.ui.favorites.pager

import androidx.recyclerview.widget.DiffUtil
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity

/**
 * Rows match by host ID, or by discovery ID when host ID is null, so an entity keeps its row when
 * its other fields change.
 */
object DiscoveryEntityComparator : DiffUtil.ItemCallback<DiscoveryAbstractEntity>() {
    // Entities are identified by their host ID, falling back to the discovery ID when it is missing
    override fun areItemsTheSame(
        oldItem: DiscoveryAbstractEntity,
        newItem: DiscoveryAbstractEntity
    ): Boolean {
        return (oldItem.hostID ?: oldItem.discoveryID) == (newItem.hostID ?: newItem.discoveryID)
    }

    override fun areContentsTheSame(
        oldItem: DiscoveryAbstractEntity,
        newItem: DiscoveryAbstractEntity
    ): Boolean {
        // A difference under the entity's own equals rebinds the row without moving it.
        return oldItem == newItem
    }
}
