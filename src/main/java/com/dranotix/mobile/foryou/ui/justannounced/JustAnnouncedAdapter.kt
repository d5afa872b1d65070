/*
 * Displays just-announced events in a ListAdapter, where ForYouEventDiffCallback decides which
 * rows change when a new list is submitted. Each row binds the event itself plus a callout model
 * built from the event's reason, and a tap calls the onClick function passed in at construction.
 */
package com.dranotix.mobile.foryou.ui.justannounced

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.R
import com.dranotix.mobile.foryou.data.ContextCallOutModel
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.databinding.JustAnnouncedItemBinding

class JustAnnouncedAdapter(private val onClick: (ForYouEvent) -> Unit) :
    ListAdapter<ForYouEvent, JustAnnouncedAdapter.ForYouViewHolder>(ForYouEventDiffCallback) {

    class ForYouViewHolder(private val justAnnouncedBinding: JustAnnouncedItemBinding, val onClick: (ForYouEvent) -> Unit) :
        RecyclerView.ViewHolder(justAnnouncedBinding.root) {

        fun bind(forYouEvent: ForYouEvent) {
            justAnnouncedBinding.justAnnounced = forYouEvent
            // The event's reason must be set; a null reason makes the !! throw
            // NullPointerException during binding.
            justAnnouncedBinding.calloutsLayout.model =
                ContextCallOutModel(
                    title = forYouEvent.reason!!,
                    true,
                    R.color.tm_rebrand_white,
                    0.6f
                )
            // The listener is set again on every bind so a recycled holder reports the event it
            // currently shows.
            justAnnouncedBinding.root.setOnClickListener {
                onClick(forYouEvent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForYouViewHolder {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to add the view itself.
        val viewHolder = JustAnnouncedItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ForYouViewHolder(viewHolder, onClick)
    }

    override fun onBindViewHolder(holder: ForYouViewHolder, position: Int) {
        // Reads from the list most recently submitted to the ListAdapter.
        val current = getItem(position)
        holder.bind(current)
    }
}
