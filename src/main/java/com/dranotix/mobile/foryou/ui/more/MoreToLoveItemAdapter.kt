package com.dranotix.mobile.foryou.ui.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.R
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveItemBinding

class MoreToLoveItemAdapter(private val onClick: (ForYouAttraction, Int, ForYouMoreLoveItemBinding) -> Unit) :
    ListAdapter<ForYouAttraction, MoreToLoveItemAdapter.ForYouViewHolder>(ForYouAttractionDiffUtil),
    MoreToLoveListener {
    companion object {
        /**
         * Shared by every item adapter, so taps in all nested rows collect into one list; this
         * class only ever adds to it.
         */
        val selectedForFavorite = mutableListOf<ForYouAttraction>()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForYouViewHolder =
        ForYouViewHolder(ForYouMoreLoveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)

    override fun onBindViewHolder(holder: ForYouViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    // Shows at most five items
    override fun getItemCount(): Int {
        // With seven items, only the first five are laid out; the rest stay in currentList.
        return if (currentList.size > 5)
            5
        else
            currentList.size
    }

    // The list's changes are reported at their places in the whole list, up to seven, while only
    // five rows exist; once the list is or was longer than five, the rows are bound anew instead.
    override fun onCurrentListChanged(previousList: List<ForYouAttraction>, currentList: List<ForYouAttraction>) {
        if (previousList.size > 5 || currentList.size > 5) notifyDataSetChanged()
    }

    class ForYouViewHolder(
        private val moreToLove: ForYouMoreLoveItemBinding,
        val onClick: (ForYouAttraction, Int, ForYouMoreLoveItemBinding) -> Unit
    ) : RecyclerView.ViewHolder(moreToLove.root) {

        lateinit var adapter: MoreToLoveItemAdapter

        fun bind(forYouAttraction: ForYouAttraction, position: Int) {
            moreToLove.attraction = forYouAttraction
            // Reset to the outline heart on every bind, since a recycled holder may still show the
            // filled heart from an earlier tap.
            moreToLove.ivFavIcon.setImageDrawable(moreToLove.root.context.getDrawable(R.drawable.heart))

            moreToLove.root.setOnClickListener {
                moreToLove.ivFavIcon.setImageDrawable(moreToLove.root.context.getDrawable(R.drawable.heart_filled_purple))
                selectedForFavorite.add(forYouAttraction)
                onClick(forYouAttraction, position, moreToLove)
            }

        }
    }

    /**
     * Drops the first entry equal to attraction from this row; does nothing when it is absent.
     */
    override fun checkDuplicateAttraction(attraction: ForYouAttraction) {
        val attractionsList = currentList.toMutableList()
        if (attractionsList.contains(attraction)) {
            val position = attractionsList.indexOf(attraction)
            attractionsList.remove(attraction)
            // submitList tells the rows of the removal; once the new list is in place, the rows
            // that moved up are bound again with their new positions.
            submitList(attractionsList) {
                notifyItemRangeChanged(position, itemCount - position)
            }
        }
    }
}
