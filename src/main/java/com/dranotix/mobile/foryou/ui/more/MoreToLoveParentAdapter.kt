/*
 * Lists attractions as rows, each with a header naming the attraction and a nested list of related
 * attractions. Each row builds a fresh item adapter from the shared pool, filling it with up to
 * seven shuffled attractions of the same subGenre. The pool must be set through setAttractions
 * before rows bind, since binding reads it. A click on a nested item goes to the outer callback
 * along with the item adapter the row holds at that moment.
 */
package com.dranotix.mobile.foryou.ui.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveItemBinding
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveNestedLayoutBinding
import com.dranotix.mobile.foryou.util.EmptyDataObserver

class MoreToLoveParentAdapter(private val onClick: (ForYouAttraction, MoreToLoveItemAdapter, Int, ForYouMoreLoveItemBinding) -> Unit) :
    ListAdapter<ForYouAttraction, MoreToLoveParentAdapter.ForYouViewHolder>(ForYouAttractionDiffUtil) {
    companion object {
        /**
         * Shared by every row: each bind filters this pool, so a new pool changes only rows bound
         * afterwards.
         */
        var moreAttractionsToLove: MutableList<ForYouAttraction> = mutableListOf()
        /**
         * Every item adapter that gets bound is added here, replacing the one its row held
         * before, so callers can reach all rows through MoreToLoveListener.
         */
        val list = mutableListOf<MoreToLoveListener>()

        fun setAttractions(list: List<ForYouAttraction>) {
            moreAttractionsToLove = list as MutableList<ForYouAttraction>
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForYouViewHolder =
        ForYouViewHolder(
            ForYouMoreLoveNestedLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onClick
        )

    override fun onBindViewHolder(holder: ForYouViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class ForYouViewHolder(
        private val moreToLove: ForYouMoreLoveNestedLayoutBinding,
        val onClick: (ForYouAttraction, MoreToLoveItemAdapter, Int, ForYouMoreLoveItemBinding) -> Unit
    ) : RecyclerView.ViewHolder(moreToLove.root) {

        /**
         * The divider is added once per holder here rather than in bind, so rebinding a recycled
         * row does not stack dividers.
         */
        init {
            val itemDecoration = DividerItemDecoration(moreToLove.root.context, DividerItemDecoration.VERTICAL)
            val dividerDrawable = ContextCompat.getDrawable(moreToLove.root.context, R.drawable .custom_divider)
            dividerDrawable?.let {
                itemDecoration.setDrawable(it)
            }
            moreToLove.rvMoreToLoveParent.addItemDecoration(itemDecoration)
        }

        fun bind(forYouAttraction: ForYouAttraction) {
            // The callback reads the row's adapter when clicked, not when built, so after a rebind
            // it passes the newer adapter.
            val adapter = MoreToLoveItemAdapter { attraction, i, itemBinding ->
                onClick(
                    attraction,
                    moreToLove.rvMoreToLoveParent.adapter as MoreToLoveItemAdapter,
                    i,
                    itemBinding
                )
            }
            moreToLove.forYouModel = forYouAttraction
            moreToLove.tvHeader.text = moreToLove.root.context.getString(R.string.because_you_like,
                forYouAttraction.name
            )
            (moreToLove.rvMoreToLoveParent.adapter as? MoreToLoveListener)?.let { list.remove(it) }
            moreToLove.rvMoreToLoveParent.adapter = adapter


            // With ten attractions sharing the subGenre, seven are picked at random, and each
            // rebind picks afresh.
            adapter.submitList(moreAttractionsToLove.filter { it.subGenre == forYouAttraction.subGenre }
                .shuffled().take(7))
            // The adapter is new, so submitList has already set currentList and the size passed is
            // the filtered count.
            adapter.registerAdapterDataObserver(
                EmptyDataObserver(
                    moreToLove.rvMoreToLoveParent,
                    moreToLove.tvEmpty,
                    adapter.currentList.size
                )
            )
            // The row's old adapter was removed above, so the list holds one adapter per bound
            // row.
            list.add(adapter)
        }
    }
}
