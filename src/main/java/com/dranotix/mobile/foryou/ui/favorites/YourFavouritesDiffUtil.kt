/*
 * Tells DiffUtil how two lists of favorite attractions differ, comparing items pairwise by index.
 */
package com.dranotix.mobile.foryou.ui.favorites

import androidx.recyclerview.widget.DiffUtil
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction

class YourFavouritesDiffUtil(
    private val list: List<ForYouAttraction>,
    private val newList: List<ForYouAttraction>
) : DiffUtil.Callback() {
    override fun getOldListSize() = list.size
    override fun getNewListSize() = newList.size
    /**
     * Items match only at the same index with equal names, so a reordered attraction is reported
     * as removed and inserted, not moved.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItemPosition == newItemPosition && list[oldItemPosition].name.equals(newList[newItemPosition].name)

    /**
     * Contents match only when the index, id and name are all equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItemPosition == newItemPosition &&
                list[oldItemPosition].id.equals(newList[newItemPosition].id) &&
                list[oldItemPosition].name.equals(newList[newItemPosition].name)
}
