package com.dranotix.mobile.android.library.location

import androidx.recyclerview.widget.DiffUtil
import com.dranotix.android.shared.models.LocationMarketModel

/**
 * Rows of the recent-locations list: the same row when they name the same market and place; the
 * same content when what the row shows (name and description) is unchanged.
 */
object LocationDiffUtil : DiffUtil.ItemCallback<LocationMarketModel>() {

    override fun areItemsTheSame(oldItem: LocationMarketModel, newItem: LocationMarketModel): Boolean =
        oldItem.marketId == newItem.marketId &&
            oldItem.latitude == newItem.latitude &&
            oldItem.longitude == newItem.longitude

    override fun areContentsTheSame(oldItem: LocationMarketModel, newItem: LocationMarketModel): Boolean =
        oldItem.name == newItem.name && oldItem.description == newItem.description
}
