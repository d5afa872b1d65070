/*
 * Shows discovery entities as a paged grid of cards, each with a title, an image loaded through
 * Picasso and a heart icon marking favorites. Paged data arrives through PagingDataAdapter, which
 * diffs items with DiscoveryEntityComparator. Binding asks discoveryEntityFavoriteChecker for the
 * starting state, and tapping a card flips that state and reports it to clickListener.
 * removeEntity rebuilds the list from the adapter's current snapshot.
 */
package com.dranotix.mobile.android.library.ui.favorites.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.squareup.picasso.Picasso
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.mobile.android.library.R

class FavoritesPagerAdapter(
    val clickListener: (DiscoveryAbstractEntity, Boolean) -> Unit,
    val discoveryEntityFavoriteChecker: (DiscoveryAbstractEntity) -> Boolean
) :
    PagingDataAdapter<DiscoveryAbstractEntity, FavoritesPagerAdapter.ViewHolder>(
        DiscoveryEntityComparator
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FavoritesPagerAdapter.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.favorites_pager_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: FavoritesPagerAdapter.ViewHolder, position: Int) {
        // A null item, such as a placeholder while a page loads, leaves the holder as it was.
        val item = getItem(position) ?: return

        viewHolder.title.text = item.name
        Picasso.get()
            .load(item.imageMetadataList?.firstOrNull()?.url)
            .placeholder(com.dranotix.mobile.fansell.R.drawable.placeholder_event_image)
            .into(viewHolder.image)

        val favorite = discoveryEntityFavoriteChecker.invoke(item)
        viewHolder.cardView.isActivated = favorite
        viewHolder.heartIcon.visibility = if (favorite) View.VISIBLE else View.GONE

        // The card's own activated flag holds the toggled state, so the checker is not asked
        // again: a favorite card tapped becomes inactive, and clickListener receives (item, false)
        // while the heart is hidden.
        viewHolder.cardView.setOnClickListener {
            val current = it.isActivated
            it.isActivated = !current

            clickListener(item, it.isActivated)

            viewHolder.heartIcon.visibility =
                if (it.isActivated) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     *  @param entity the [DiscoveryAbstractEntity] that should be removed from the list
     */
    suspend fun removeEntity(entity: DiscoveryAbstractEntity) {
        // The snapshot holds only loaded items, and remove drops the first one equal to entity, so
        // the resubmitted static PagingData contains just those loaded items.
        val items = snapshot().items.toMutableList()
        items.remove(entity)
        this.submitData(PagingData.from(items))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each lookup throws at construction if the inflated layout lacks the id.
         */
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val image: ImageView = view.findViewById<ImageView>(R.id.discovery_image)!!
        val cardView: MaterialCardView = view.findViewById<MaterialCardView>(R.id.card_view)!!
        val heartIcon: ImageView = view.findViewById<ImageView>(R.id.heart_icon)!!
    }

    companion object {
        const val GRID_SPACING_IN_PIXELS = 40
        const val GRID_SPAN_COUNT = 3
    }
}
