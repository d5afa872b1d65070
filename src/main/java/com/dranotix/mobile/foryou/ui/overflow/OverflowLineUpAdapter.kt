/*
 * A RecyclerView adapter that shows a list of artists, binding each row's name and image URL
 * through data binding. Tapping a row's title first sends a click analytics event with the
 * artist's id and name, then calls the selection callback passed in. The originScreen given to the
 * adapter goes to every view holder, where it sets the event's action name.
 */
package com.dranotix.mobile.foryou.ui.overflow

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obrenor.app.model.Artist
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.TmUtil
import com.dranotix.mobile.foryou.databinding.OverflowPageLineUpItemBinding
import com.dranotix.mobile.foryou.ui.OverflowMenuOriginScreen

class OverflowLineUpAdapter(private var list: List<Artist>, private val lineUpSelectedFunction: (Artist) -> Unit, originScreen: OverflowMenuOriginScreen) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val originScreen = originScreen

    /**
     * Holds originScreen itself, so each click is tracked without reaching back into the adapter.
     */
    class OverflowLineupViewHolder(val binding: OverflowPageLineUpItemBinding,
                                   val originScreen: OverflowMenuOriginScreen): RecyclerView.ViewHolder(binding.root){
        fun bind(item: Artist, lineUpSelectedFunction: (Artist) -> Unit){
            binding.name = item.artistName
            binding.imageUrl = item.imageUrl

            // The listener sits only on the title view, so tapping elsewhere in the row does
            // nothing. Tracking runs before the callback.
            binding.overflowPageLineUpTitle.setOnClickListener {
                this.trackLineUpTitleClick(item)
                lineUpSelectedFunction(item)
            }
        }

        private fun trackLineUpTitleClick(item: Artist) {
            val artistId = item.tapId
            val artistName = item.artistName
            // An artist with an empty id and name still sends the event, with an empty dimension
            // map.
            val customDimensions: HashMap<String, String> = HashMap()
            if (!TmUtil.isEmpty(artistId)) {
                customDimensions["digitalData.page.attributes.artistID"] = artistId
            }
            if (!TmUtil.isEmpty(artistName)) {
                customDimensions["digitalData.page.attributes.artistName"] = artistName
            }

            UalAnalyticsDelegate.trackActionWithCustomDimensions(
                "For You",
                "Event Card - " + originScreen.label + " - Artist Page",
                "Click",
                customDimensions)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = OverflowPageLineUpItemBinding.inflate(inflater, parent, false)
        return OverflowLineupViewHolder(binding, originScreen)
    }

    /**
     * The cast works because onCreateViewHolder builds only OverflowLineupViewHolder, as there is
     * a single view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OverflowLineupViewHolder).bind(list[position], lineUpSelectedFunction)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
