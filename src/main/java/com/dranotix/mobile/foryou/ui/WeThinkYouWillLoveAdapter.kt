/*
 * Shows a list of ForYouEvent items in a RecyclerView with one of two row layouts, chosen once by
 * shouldChangeLayout for the adapter's whole life. Because both onCreateViewHolder and
 * onBindViewHolder branch on that same flag, every holder is of the type the bind-time cast
 * expects. updateEventList diffs the current list against a new one with AllEventsDiffUtil and
 * dispatches only the changes. Each holder's bind copies the item's flat fields into a fresh
 * Venue, Event and Artist list, and its click handlers pass that Event to the FavoritesListener,
 * with tracking through ForYouTrackingUtil.
 */
package com.dranotix.mobile.foryou.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.android.shared.R
import com.dranotix.android.shared.listeners.FavoritesListener
import com.dranotix.android.shared.util.ForYouTrackingUtil
import com.dranotix.mobile.foryou.data.ContextCallOutModel
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.databinding.WeThinkYouLoveFilterRecyclerViewItemBinding
import com.dranotix.mobile.foryou.databinding.WeThinkYouLoveRecyclerViewItemBinding
import com.dranotix.mobile.foryou.ui.allevents.AllEventsDiffUtil

class WeThinkYouWillLoveAdapter(private val shouldChangeLayout: Boolean,
                                private val listener: FavoritesListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced only by updateEventList; it starts empty, so the adapter shows no rows until the
     * first update.
     */
    private var list = listOf<ForYouEvent>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if(shouldChangeLayout) {
            // Inflated without a parent, so the root gets no layout params from the RecyclerView;
            // the filter holder sets them itself in bind.
            val binding =  WeThinkYouLoveFilterRecyclerViewItemBinding
                    .inflate(LayoutInflater.from(parent.context))
            return WeThinkYouLoveFilterViewHolder(binding)
        }

        val binding = WeThinkYouLoveRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.context))
        return WeThinkYouLoveRegularViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (shouldChangeLayout) {
            (holder as WeThinkYouLoveFilterViewHolder).bind(list[position], listener)

        } else {
            (holder as WeThinkYouLoveRegularViewHolder).bind(list[position], listener)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun updateEventList(newList: List<ForYouEvent>) {
        // The diff must be computed while list still holds the old items, since the callback reads
        // both lists by position.
        val diffCallback = AllEventsDiffUtil(list, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The field is swapped before dispatching so that getItemCount and any rebinds triggered
        // by the notifications read the new list.
        list = newList
        diffResult.dispatchUpdatesTo(this)
    }

    class WeThinkYouLoveFilterViewHolder(val binding: WeThinkYouLoveFilterRecyclerViewItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ForYouEvent, listener: FavoritesListener) {
            // Forces full width and content height on every bind, because the row was inflated
            // without parent layout params.
            val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            binding.root.layoutParams = layoutParams
            binding.weThinkYouLove = item

            val venue = Venue().apply {
                tapId = item.venueId
                venueName = item.venueName
                marketId = item.venueMarketId
            }

            // The Event handed to the listener and tracking is rebuilt on each bind from the
            // item's fields, and the click lambdas below capture this instance.
            val eventCall = Event().apply {
                title = item.attractionName
                tapId = item.id
                setVenue(venue)
                // City and state are set on the local venue object after it has been passed to
                // setVenue.
                venue.city = item.venueCity
                venue.venueState = item.venueState
                imageURL = item.attractionImageUrl
                val artists = mutableListOf<Artist>()
                // Each entry of artistList becomes one Artist in the same order; an empty
                // artistList gives an empty list.
                item.artistList.forEach {
                    val artistCall =  Artist().apply {
                        tapId = it.id
                        artistName = it.name
                        imageUrl = it.imageUrl
                    }
                    artists.add(artistCall)
                }
                setArtists(artists)
            }

            // The !! throws a NullPointerException when reason is null, so every item bound here
            // must carry a reason.
            binding.contextLayout.model = ContextCallOutModel(item.reason!!, true, R.color.tm_rebrand_blue, 1f)

            binding.root.setOnClickListener {
                // The tracking label is the all_events string resource formatted with "View
                // Event".
                val trackingAction = binding.root.context.getString(
                    com.dranotix.mobile.foryou.R.string.all_events,
                    "View Event"
                )
                ForYouTrackingUtil.trackForYouEvent(eventCall, trackingAction)
                listener.openEventDetailsPage(eventCall)
            }

            binding.btnWeThinkYouLoveOverflow.setOnClickListener {
                // Same resource formatted with "View Details"; this path tracks only a click
                // action, not the event itself.
                val trackingAction = binding.root.context.getString(
                    com.dranotix.mobile.foryou.R.string.all_events,
                    "View Details"
                )
                ForYouTrackingUtil.trackClickAction(trackingAction)
                listener.openOverFlowMenuAllEventsScreen(eventCall)
            }
        }
    }

    /**
     * Holder for the regular layout: the same Event mapping, but it keeps the inflated layout
     * params, tracks with a fixed label and opens the For You overflow menu without tracking.
     */
    class WeThinkYouLoveRegularViewHolder(val binding: WeThinkYouLoveRecyclerViewItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ForYouEvent, listener: FavoritesListener) {
            binding.weThinkYouLove = item

            val venue = Venue().apply {
                tapId = item.venueId
                venueName = item.venueName
                marketId = item.venueMarketId
            }

            val eventCall = Event().apply {
                title = item.attractionName
                tapId = item.id
                setVenue(venue)
                venue.city = item.venueCity
                venue.venueState = item.venueState
                imageURL = item.attractionImageUrl
                val artists = mutableListOf<Artist>()
                item.artistList.forEach {
                    val artistCall =  Artist().apply {
                        tapId = it.id
                        artistName = it.name
                        imageUrl = it.imageUrl
                    }
                    artists.add(artistCall)
                }
                setArtists(artists)
            }

            binding.contextLayout.model = ContextCallOutModel(item.reason!!, true, R.color.tm_rebrand_blue, 1f)

            binding.root.setOnClickListener {
                ForYouTrackingUtil.trackForYouEvent(eventCall, "You Will Love Module")
                listener.openEventDetailsPage(eventCall)
            }

            binding.btnWeThinkYouLoveOverflow.setOnClickListener {
                listener.openOverFlowMenuForYouScreen(eventCall)
            }
        }
    }
}
