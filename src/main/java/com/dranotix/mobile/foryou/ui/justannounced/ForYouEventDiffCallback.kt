package com.dranotix.mobile.foryou.ui.justannounced

import androidx.recyclerview.widget.DiffUtil
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent

/**
 * Rows of the just announced list: an event is the same row when its id matches, and its content
 * is unchanged when the whole event is equal.
 */
object ForYouEventDiffCallback : DiffUtil.ItemCallback<ForYouEvent>() {
    override fun areItemsTheSame(oldItem: ForYouEvent, newItem: ForYouEvent): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ForYouEvent, newItem: ForYouEvent): Boolean =
        oldItem == newItem
}
