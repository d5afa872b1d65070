/*
 * Shows one of three favorite lists (artists, venues or events) in a RecyclerView, chosen by the
 * favoriteSearchType passed to the constructor. That one mode decides which layout is inflated,
 * which holder binds each row and which list's size becomes the item count, so all three adapter
 * callbacks must branch the same way. Each holder reads its row from the adapter's list by
 * position and draws a filled or empty heart from isFavorite. Heart taps go back through
 * ClickListener with the row's item and position.
 */
package com.dranotix.mobile.android.library.fragment.favorite.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.android.shared.R
import com.dranotix.android.shared.imagecache.PicassoImageView
import com.dranotix.mobile.android.library.databinding.ArtistOrVenueFavoriteSearchItemBinding
import com.dranotix.mobile.android.library.databinding.EventFavoriteSearchItemBinding
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteSearchType

/**
 * The adapter only reads these lists, and the mode picks which one is used, so with EVENT only
 * eventList is ever indexed.
 */
class ICCPFavoritesAdapter(
    private val artistList: List<FavoriteForEntity<Artist>>,
    private val eventList: List<FavoriteForEntity<Event>>,
    private val venueList: List<FavoriteForEntity<Venue>>,
    private val favoriteSearchType: FavoriteSearchType,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is ignored because every row in one adapter gets the same layout, so
     * getItemViewType is not overridden. Artist and venue rows share one binding class but get
     * different holder classes.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return when(favoriteSearchType) {
            FavoriteSearchType.ARTIST -> {
                val binding = ArtistOrVenueFavoriteSearchItemBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                ArtistViewHolder(binding)
            }
           FavoriteSearchType.VENUE -> {
               val binding = ArtistOrVenueFavoriteSearchItemBinding.inflate(
                   LayoutInflater.from(viewGroup.context),
                   viewGroup,
                   false
               )
               VenueViewHolder(binding)
           }
           FavoriteSearchType.EVENT -> {
               val binding = EventFavoriteSearchItemBinding.inflate(
                   LayoutInflater.from(viewGroup.context),
                   viewGroup,
                   false
               )
               EventViewHolder(binding)
           }
        }
    }

    /**
     * The as? casts skip a holder of another class instead of throwing; holders match only because
     * onCreateViewHolder branches on the same mode.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(favoriteSearchType) {
            FavoriteSearchType.ARTIST -> {
                (holder as? ArtistViewHolder)?.bind(position)
            }
            FavoriteSearchType.VENUE -> {
                (holder as? VenueViewHolder)?.bind(position)
            }
            FavoriteSearchType.EVENT -> {
                (holder as? EventViewHolder)?.bind(position)
            }
         }
    }

    /**
     * Follows the selected list, e.g. ARTIST mode with 3 artists and 10 events gives 3 rows.
     */
    override fun getItemCount(): Int {
        return when(favoriteSearchType) {
            FavoriteSearchType.ARTIST -> artistList.size
            FavoriteSearchType.EVENT -> eventList.size
            FavoriteSearchType.VENUE -> venueList.size
        }
    }

    /**
     * Declared inner so bind can read artistList and clickListener from the adapter instance.
     */
    inner class ArtistViewHolder(binding: ArtistOrVenueFavoriteSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val nameTextView: TextView = binding.nameTextView
        private val favoriteImageView: ImageView = binding.favorite

        /**
         * Sets the text and the heart in both branches on every bind, because a recycled holder
         * still shows whatever its previous row left.
         */
        fun bind(position: Int) {
            nameTextView.text = artistList[position].entity.artistName ?: ""
            if(artistList[position].isFavorite) {
                favoriteImageView.setImageDrawable(favoriteImageView.resources.getDrawable(R.drawable.heart_filled))
            } else {
                favoriteImageView.setImageDrawable(favoriteImageView.resources.getDrawable(R.drawable.heart))
            }
            // The listener is replaced on each bind. The lambda keeps this bind's position and
            // looks up artistList[position] only when tapped.
            favoriteImageView.setOnClickListener {
                clickListener.onClick(artistList[position], position)
            }
        }
    }

    inner class VenueViewHolder(binding: ArtistOrVenueFavoriteSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val nameTextView: TextView = binding.nameTextView
        private val favoriteImageView: ImageView = binding.favorite

        /**
         * Same steps as the artist holder, reading venueList and venueName instead.
         */
        fun bind(position: Int) {
            nameTextView.text = venueList[position].entity.venueName ?: ""
            if(venueList[position].isFavorite) {
                favoriteImageView.setImageDrawable(favoriteImageView.resources.getDrawable(R.drawable.heart_filled))
            } else {
                favoriteImageView.setImageDrawable(favoriteImageView.resources.getDrawable(R.drawable.heart))
            }
            favoriteImageView.setOnClickListener {
                clickListener.onClick(venueList[position], position)
            }
        }
    }


    inner class EventViewHolder(binding: EventFavoriteSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val eventImageView: PicassoImageView = binding.eventImage
        private val eventNameTextView: TextView = binding.eventName
        private val venueNameTextView: TextView = binding.venueName
        private val eventDateTextView: TextView = binding.eventDate
        private val favoriteImageView: ImageView = binding.favorite

        /**
         * Each text field falls back to an empty string on null. The venue name goes through the
         * event's nullable venue, so a missing venue or name shows blank. A missing imageURL
         * passes an empty string to loadImage.
         */
        fun bind(position: Int) {
            eventNameTextView.text = eventList[position].entity.title ?: ""
            eventImageView.loadImage(eventList[position].entity.imageURL ?: "")
            venueNameTextView.text = eventList[position].entity.venue?.venueName ?: ""
            eventDateTextView.text = eventList[position].entity.eventDateText ?: ""
            if(eventList[position].isFavorite) {
                favoriteImageView.setImageDrawable(favoriteImageView.resources.getDrawable(R.drawable.heart_filled))
            } else {
                favoriteImageView.setImageDrawable(favoriteImageView.resources.getDrawable(R.drawable.heart))
            }
            favoriteImageView.setOnClickListener {
                // Passes the whole FavoriteForEntity wrapper, including its isFavorite flag, not
                // just the event.
                clickListener.onClick(eventList[position], position)
            }
        }
    }

    /**
     * value is typed Any, so a receiver must check which FavoriteForEntity type it got to know
     * which list position indexes.
     */
    interface ClickListener {
        fun onClick(value: Any, position: Int)
    }

}
