package com.dranotix.mobile.foryou.ui.more

import androidx.recyclerview.widget.DiffUtil
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction

/**
 * Rows of the more to love lists: an attraction is the same row when its id matches, and its
 * content is unchanged when the whole attraction is equal.
 */
object ForYouAttractionDiffUtil : DiffUtil.ItemCallback<ForYouAttraction>() {
    override fun areItemsTheSame(oldItem: ForYouAttraction, newItem: ForYouAttraction): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ForYouAttraction, newItem: ForYouAttraction): Boolean =
        oldItem == newItem
}
