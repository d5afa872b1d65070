/*
 * Shows the user's favorite attractions between a fixed header row at position 0 and a footer row
 * after the last attraction, so there are always list.size + 2 rows. getItemViewType maps each
 * position to one of the three row kinds, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts the holder back to that kind and binds it, with data rows reading
 * list[position - 1]. updateFavoriteList swaps in a new list and dispatches a diff computed by
 * YourFavouritesDiffUtil. Taps on every row are passed to the FavoritesListener given at
 * construction.
 */
package com.dranotix.mobile.foryou.ui.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obrenor.app.model.Artist
import com.dranotix.android.shared.listeners.FavoritesListener
import com.dranotix.android.shared.listeners.FromScreen
import com.dranotix.android.shared.listeners.ToScreen
import com.dranotix.android.shared.util.ForYouTrackingUtil
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.databinding.YourFavoritesRecyclerViewItemBinding
import com.dranotix.mobile.foryou.databinding.YourFavoritesRecyclerviewFooterItemBinding
import com.dranotix.mobile.foryou.databinding.YourFavoritesRecylcerviewHeaderItemBinding

class YourFavoritesAdapter(
    private val listener: FavoritesListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so before any update the adapter shows just the header at 0 and the footer at
     * 1; only updateFavoriteList replaces it.
     */
    private var list: List<ForYouAttraction> = ArrayList()

    class YourFavoritesViewHolder(val binding: YourFavoritesRecyclerViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // The Artist built for a tap carries only the attraction's id and name, and the tap is
        // tracked before the details page opens.
        fun bind(item: ForYouAttraction, mListener: FavoritesListener) {
            binding.artist = item

            binding.root.setOnClickListener {
                val artist = Artist()
                artist.tapId = item.id
                artist.artistName = item.name
                ForYouTrackingUtil.trackForYouArtist(artist, "View Favorite")
                mListener.openArtistDetailsPage(artist)
            }

            // Applies the new binding right away instead of on the next frame, so a recycled row
            // does not briefly show its previous attraction.
            binding.executePendingBindings()
        }
    }
    /**
     * View type values returned by getItemViewType and switched on by both onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val HEADER_ITEM = 1
        const val DATA_ITEM = 2
        const val FOOTER_ITEM = 3
    }

    class YourFavoritesHeaderViewHolder(val binding: YourFavoritesRecylcerviewHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(mListener: FavoritesListener) {
            binding.cvYourFavorites.setOnClickListener {
                mListener.openManageFavorites(toScreen = ToScreen.FavoritesAdd)
            }
        }
    }

    class YourFavoritesFooterViewHolder(val binding: YourFavoritesRecyclerviewFooterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Unlike the header, which passes a target screen, the footer passes the screen it is
         * opened from.
         */
        fun bind(mListener: FavoritesListener) {
            binding.cvYourFavorites.setOnClickListener {
                mListener.openManageFavorites(fromScreen = FromScreen.ForYou)
            }
        }
    }

    /**
     * Any view type other than header or footer falls through to the data row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            HEADER_ITEM -> {
                val binding =
                    YourFavoritesRecylcerviewHeaderItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                YourFavoritesHeaderViewHolder(binding)
            }
            FOOTER_ITEM -> {
                val binding =
                    YourFavoritesRecyclerviewFooterItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        )
                    )
                YourFavoritesFooterViewHolder(binding)
            }
            else -> {
                val binding =
                    YourFavoritesRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.context))
                YourFavoritesViewHolder(binding)
            }
        }


    /**
     * The casts hold only while getItemViewType returns the same type for a position that
     * onCreateViewHolder used to build its holder; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            HEADER_ITEM -> {
                (holder as YourFavoritesHeaderViewHolder).bind(listener)
            }
            DATA_ITEM -> {
                // Data rows are shifted by one because of the header row
                (holder as YourFavoritesViewHolder).bind(list[position - 1], listener)
            }
            FOOTER_ITEM -> {
                (holder as YourFavoritesFooterViewHolder).bind(listener)
            }
        }
    }

    // One extra row each for the header and the footer
    override fun getItemCount(): Int {
        return list.size + 2
    }

    /**
     * Position 0 is checked first, so with an empty list position 1 is the footer. With three
     * items the count is 5: 0 is the header, 1 to 3 are list indices 0 to 2, and 4 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADER_ITEM
            list.size + 1 -> FOOTER_ITEM
            else -> DATA_ITEM
        }
    }

    /**
     * The diff is computed against the old list before it is replaced, and the list must be
     * swapped before dispatching so the notified rows bind the new data; calculateDiff runs on the
     * calling thread.
     */
    fun updateFavoriteList(newList: List<ForYouAttraction>) {
        val diffResult = DiffUtil.calculateDiff(
            YourFavouritesDiffUtil(
                list,
                newList
            )
        )
        list = newList
        diffResult.dispatchUpdatesTo(this)
    }
}
